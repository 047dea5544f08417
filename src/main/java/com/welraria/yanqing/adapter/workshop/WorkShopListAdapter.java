/*
 * Binds each workshop entry of a list to its row view. convert casts the item to WorkshopBean and
 * hands it to convertWorkshop. That method loads the logo and cover images through
 * YQApp.loadImageDiskCache and sets the shop name and feature text.
 */
package com.welraria.yanqing.adapter.workshop;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.WorkshopBean;

public class WorkShopListAdapter extends BaseCompatAdapter {

    public WorkShopListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every item in the adapter's data must be a WorkshopBean, or this cast throws
        // ClassCastException.
        WorkshopBean item = (WorkshopBean) data;
        convertWorkshop(helper, item);
    }


    protected void convertWorkshop(BaseViewHolder helper, WorkshopBean item) {
        ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
        ImageView ivHeadImg = (ImageView) helper.getView(R.id.iv_head_img);

        YQApp.loadImageDiskCache(mContext, item.getLogo(), ivHeadImg);
        YQApp.loadImageDiskCache(mContext, item.getCover(), ivImage);
        helper.setText(R.id.tv_name, item.getShop_name());
        helper.setText(R.id.tv_brief, item.getFeature());
    }
}
