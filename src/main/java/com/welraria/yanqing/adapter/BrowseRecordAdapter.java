/*
 * Binds browse-history records in a BaseCompatAdapter. Each row shows a picture loaded through
 * YQApp's disk cache, the name and the price. An optional listener receives the record whose
 * delete icon was tapped.
 */
package com.welraria.yanqing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.BrowseRecordBean;

/**
 * Browse history rows: picture, name and price, with a delete button per row.
 */
public class BrowseRecordAdapter extends BaseCompatAdapter<BrowseRecordBean, BaseViewHolder> {
    /**
     * Optional. While it is null, delete taps are ignored.
     */
    private OnRecordDeleteListener listener;

    public BrowseRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrowseRecordBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        YQApp.loadImageDiskCache(mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_name, item.getName());
        // The price is shown as is after a yuan sign, for example 12.5 becomes "¥12.5".
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // Set on every convert, so a recycled row deletes the item it currently shows.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record itself is passed, so the caller removes it by identity.
                if (listener != null) {
                    listener.onRecordDelete(item);
                }
            }
        });
    }

    public void setOnRecordDeleteListener(OnRecordDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnRecordDeleteListener {
        void onRecordDelete(BrowseRecordBean record);
    }
}
