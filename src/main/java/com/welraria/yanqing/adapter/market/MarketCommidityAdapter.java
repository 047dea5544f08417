package com.welraria.yanqing.adapter.market;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.utils.LoaderImage;

import java.util.List;

/**
 * Product tile that has two forms, chosen by is_advert: a normal card, or a full-size advert
 * image.
 */
public class MarketCommidityAdapter extends BaseCompatAdapter<CommidityBean, BaseViewHolder> {
    public MarketCommidityAdapter(int layoutResId, List<CommidityBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommidityBean item) {
        bindCommodity(helper, item);
    }

    protected void bindCommodity(BaseViewHolder helper, CommidityBean item) {
        // With is_advert 0 this is a normal card: the full-size image is hidden, the
        // image-and-text block shown, and the small image, shop name, product name and price are
        // bound. Any other value makes an advert tile.
        if (item.getIs_advert() == 0) {
            helper.getView(R.id.iv_image_full).setVisibility(View.GONE);
            helper.getView(R.id.ll_img_text).setVisibility(View.VISIBLE);
            ImageView imageView = helper.getView(R.id.iv_image);
            LoaderImage.load(mContext, item.getImg(), imageView);
            helper.setText(R.id.tv_workshop_name, item.getShop_name());
            helper.setText(R.id.tv_name, item.getName());
            // The price is shown with a ¥ prefix, for example a price of 12.5 reads "¥12.5".
            helper.setText(R.id.tv_price, "¥" + item.getPrice());
        } else {
            // An advert fills the tile with a center-cropped image, and the image-and-text block
            // is hidden.
            ImageView imageView = helper.getView(R.id.iv_image_full);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LoaderImage.load(mContext, item.getImg(), imageView);
            imageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_img_text).setVisibility(View.GONE);
        }
    }
}
