/*
 * Binds one category entry per cell of the market page's category grid. BaseQuickAdapter calls
 * convert for each bound item, and convert hands off to bindBean, which loads the entry's image
 * into iv_image and shows its nav name in tv_name.
 */
package com.welraria.yanqing.adapter.market;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.ClassicfyNavBean;
import com.welraria.yanqing.utils.LoaderImage;

import java.util.List;

public class MarketClassicAdapter extends BaseQuickAdapter<ClassicfyNavBean, BaseViewHolder> {
    public MarketClassicAdapter(int layoutResId, List<ClassicfyNavBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassicfyNavBean item) {
        bindBean(helper, item);
    }

    /**
     * Image loading takes its context from YQApp rather than from the adapter's own context field.
     */
    protected void bindBean(BaseViewHolder helper, ClassicfyNavBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        LoaderImage.load(YQApp.getContext(), item.getImg(), imageView);
        helper.setText(R.id.tv_name, item.getNav_name());
    }
}
