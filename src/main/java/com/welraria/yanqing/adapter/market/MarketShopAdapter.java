/*
 * Shows each shop as one cover image. convert passes the row to bindShop, which loads the shop's
 * cover into the R.id.image view through YQApp's disk-cached loader.
 */
package com.welraria.yanqing.adapter.market;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.ShopBean;

import java.util.List;

public class MarketShopAdapter extends BaseCompatAdapter<ShopBean, BaseViewHolder> {
    public MarketShopAdapter(int layoutResId, List<ShopBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        bindShop(helper, item);
    }

    /**
     * No click handling is set here; MarketMainAdapter attaches the listener that opens the
     * workshop.
     */
    protected void bindShop(BaseViewHolder helper, ShopBean item) {
        ImageView imageView = helper.getView(R.id.image);
        YQApp.loadImageDiskCache(mContext, item.getCover(), imageView);
    }
}
