/*
 * Binds a CommidityBean to a list row. The image goes through YQApp's disk-cache loader, and the
 * reservation count, name, price and shop name are written as labels. convert casts the item and
 * delegates to bindListItem.
 */
package com.welraria.yanqing.adapter.customized;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;

public class CustomizedListAdapter extends BaseCompatAdapter {

    public CustomizedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommidityBean cb = (CommidityBean) item;
        bindListItem(helper, cb);
    }

    protected void bindListItem(BaseViewHolder helper, CommidityBean cb) {
        ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
        YQApp.loadImageDiskCache(mContext, cb.getPic(), iv_image);
        // Labels are built by concatenation: an amount of 12 gives "12人预定", and a shop name S
        // gives "[作坊  S]" with two spaces.
        helper.setText(R.id.tv_reserve_number, cb.getAmount() + "人预定");
        helper.setText(R.id.tv_name, cb.getName());
        helper.setText(R.id.tv_price, "¥" + cb.getPrice());
        helper.setText(R.id.tv_shop_name, "[作坊  " + cb.getShop_name() + "]");
    }
}
