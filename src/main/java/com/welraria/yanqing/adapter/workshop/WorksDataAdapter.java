/*
 * Binds each work of a list to a row. convertWorks sets the name and counts, sizes the image to
 * half the screen width at the picture's aspect ratio, then loads it with Glide.
 */
package com.welraria.yanqing.adapter.workshop;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.wechat.AppConfig;

public class WorksDataAdapter extends BaseCompatAdapter {


    public WorksDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        WorksBean item = (WorksBean) data;
        convertWorks(helper, item);
    }

    protected void convertWorks(BaseViewHolder helper, WorksBean item) {
        ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);

        helper.setText(R.id.tv_work_name, item.getName());
        // The empty-string prefix turns the int count into text for setText.
        helper.setText(R.id.tv_comment_num, "" + item.getComment_num());
        helper.setText(R.id.tv_like_num, "" + item.getFans_num());

        // This is int math from left to right. Width 760 and a 400 by 600 picture give 760 / 2 =
        // 380, times 600 = 228000, divided by 400 = 570 pixels. A zero pic_width throws
        // ArithmeticException.
        int height = AppConfig.screenWidth / 2 * item.getPic_height() / item.getPic_width();
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        layoutParams.height = height;
        ivImage.setLayoutParams(layoutParams);

        Glide.with(mContext)
            .load(item.getPic())
            .asBitmap()
            .centerCrop()
            .placeholder(R.drawable.img_wrong).into(ivImage);
    }
}
