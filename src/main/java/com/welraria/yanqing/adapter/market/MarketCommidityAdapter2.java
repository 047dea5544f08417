/*
 * Shows one TestImg per row: convert passes each bound item to bindImage, which loads the item's
 * URL into the iv_image view through LoaderImage.
 */
package com.welraria.yanqing.adapter.market;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.TestImg;
import com.welraria.yanqing.utils.LoaderImage;

public class MarketCommidityAdapter2 extends BaseCompatAdapter<TestImg, BaseViewHolder> {
    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter. The base receives 0 as the layout id and no data list.
     */
    protected MarketCommidityAdapter2() {
        super(0);
    }


    @Override
    protected void convert(BaseViewHolder helper, TestImg item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, TestImg item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        LoaderImage.load(mContext, item.getUrl(), imageView);
    }
}
