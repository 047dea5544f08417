/*
 * Binds suits and related products in a grid: a cached picture, the name, and the price with a
 * yuan sign.
 */
package com.welraria.yanqing.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;

import java.util.List;

/**
 * Suits and related products on the goods page (2-column grids): picture, name and price.
 */
public class SuitAdapter extends BaseCompatAdapter<CommidityBean, BaseViewHolder> {

    /**
     * The initial rows are passed here rather than set later.
     */
    public SuitAdapter(int layoutResId, List<CommidityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommidityBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        YQApp.loadImageDiskCache(mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_name, item.getName());
        // For example, a price of 99 shows as "¥99".
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
