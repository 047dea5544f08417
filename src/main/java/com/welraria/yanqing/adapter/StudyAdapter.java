/*
 * Binds study article rows: a cached picture, the title in tv_name and the sketch in tv_describle.
 */
package com.welraria.yanqing.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.ArticleBean;

/**
 * Study article rows, bound like MarketStudyAdapter's rows: picture, title and sketch.
 */
public class StudyAdapter extends BaseCompatAdapter<ArticleBean, BaseViewHolder> {

    public StudyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        YQApp.loadImageDiskCache(mContext, item.getPic(), imageView);
        // The title goes into the view with the name id, so the row layout can be shared with
        // goods rows.
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_describle, item.getSketch());
    }
}
