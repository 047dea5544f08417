/*
 * Binds a CommidityBean to a goods row: the image from getImg, the name, the price with a currency
 * sign and the shop name. The delete control is always hidden here. A type label is shown for
 * every item whose type is anything but "commodity".
 */
package com.welraria.yanqing.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.utils.LoaderImage;

import java.util.List;

public class GoodListAdapter extends BaseCompatAdapter {

    public GoodListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public GoodListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommidityBean cb = (CommidityBean) item;
        bindGoodItem(helper, cb);
    }

    protected void bindGoodItem(BaseViewHolder helper, CommidityBean cb) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_goods_type = helper.getView(R.id.tv_goods_type);
        LoaderImage.load(mContext, cb.getImg(), iv_image);
        helper.setText(R.id.tv_name, cb.getName());
        helper.setText(R.id.tv_price, "¥" + cb.getPrice());
        helper.setText(R.id.tv_store, cb.getShop_name());
        helper.getView(R.id.tv_delete).setVisibility(View.GONE);

        // getType() must not be null, since equals is called on it. "commodity" hides the label,
        // and any other value shows it.
        if(cb.getType().equals("commodity")){
            tv_goods_type.setVisibility(View.GONE);
        }else {
            tv_goods_type.setVisibility(View.VISIBLE);
        }
    }
}
