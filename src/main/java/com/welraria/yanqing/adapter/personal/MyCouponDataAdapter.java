/*
 * Binds coupon rows: convert casts each item to CouponBean, and bindCoupon writes its discount,
 * range name, type name with spend threshold, and validity date into four text views.
 */
package com.welraria.yanqing.adapter.personal;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.CouponBean;

public class MyCouponDataAdapter extends BaseCompatAdapter {


    public MyCouponDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponBean) item);
    }

    /**
     * Concatenating with "" turns the discount into a String whatever its type, so setText always
     * receives text.
     */
    protected void bindCoupon(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_discount, "" + item.getDiscount());
        helper.setText(R.id.tv_type_name, item.getRange_name());
        helper.setText(R.id.tv_step, item.getType_name() + ",满" + item.getStep() + "可用");
        helper.setText(R.id.tv_valid_date, "有效期:" + item.getValid_date());
    }
}
