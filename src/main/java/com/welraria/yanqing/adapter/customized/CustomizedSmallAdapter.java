/*
 * Binds a compact CommidityBean row with only a name, a price and an image; convert casts each
 * item and bindSmallItem fills the three views.
 */
package com.welraria.yanqing.adapter.customized;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;

public class CustomizedSmallAdapter extends BaseCompatAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommidityBean cb = (CommidityBean) item;
        bindSmallItem(helper, cb);
    }

    protected void bindSmallItem(BaseViewHolder helper, CommidityBean cb) {
        helper.setText(R.id.tv_name, cb.getName());
        // The price label puts a tab between the currency sign and the amount, unlike the other
        // shown adapters.
        helper.setText(R.id.tv_price, "¥\t" + cb.getPrice());
        ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
        YQApp.loadImageDiskCache(mContext, cb.getPic(), iv_image);
    }

    /**
     * Only subclasses or code in this package can construct it, and it passes 0 to the base
     * adapter as the layout id.
     */
    protected CustomizedSmallAdapter() {
        super(0);
    }
}
