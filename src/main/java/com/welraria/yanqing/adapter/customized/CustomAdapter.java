/*
 * Binds one CustomizedBean per list row: the title and cover image, the first workshop's logo and
 * name, a progress bar of booked count against its maximum, and a status badge with a countdown.
 * convert casts each item and hands it to bindCustomized. The progress colour depends on how full
 * the first entry is, and a switch on the status picks the badge and the time text. Both sides of
 * the list check set every view they touch, so a recycled row is overwritten.
 */
package com.welraria.yanqing.adapter.customized;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.utils.LoaderImage;
import com.welraria.yanqing.utils.Tools;
import com.daimajia.numberprogressbar.NumberProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class CustomAdapter extends BaseCompatAdapter{

    public CustomAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Items must be CustomizedBean; any other type fails at the cast.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CustomizedBean cb = (CustomizedBean) item;
        bindCustomized(helper, cb);
    }

    protected void bindCustomized(BaseViewHolder helper, CustomizedBean cb) {
        ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
        CircleImageView iv_logo = (CircleImageView) helper.getView(R.id.iv_logo);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        NumberProgressBar num_progress = (NumberProgressBar) helper.getView(R.id.number_progress);

        // Bar heights and text size are set again on every bind, so every row looks the same
        // whatever a reused view held before.
        num_progress.setReachedBarHeight(10);
        num_progress.setUnreachedBarHeight(10);
        num_progress.setProgressTextSize(26);

        helper.setText(R.id.tv_title, cb.getName());
        LoaderImage.load(mContext, cb.getPic(), iv_image);
        // Only the first list entry is read. When the list is empty, the logo and shop name are
        // cleared and the progress shows 0, so a reused row keeps nothing of the item it showed.
        if(cb.getList().size() > 0) {
            LoaderImage.load(mContext, cb.getList().get(0).getWorkshop_logo(), iv_logo);
            helper.setText(R.id.tv_shop_name, cb.getList().get(0).getWorkshop_name());
            helper.setText(R.id.tv_brief, cb.getInfo());
            int max_amount = cb.getList().get(0).getMax_amount();
            num_progress.setMax(max_amount);
            num_progress.setProgress(cb.getList().get(0).getCount());
            // Zero is checked before the maximum, so an entry with max_amount 0 and count 0 turns
            // green, not red. With max_amount 100, a count of 0 is green, 100 is red and 40 is
            // orange.
            if(num_progress.getProgress() == 0) {
                num_progress.setReachedBarColor(ContextCompat.getColor(mContext, R.color.pb_green));
                num_progress.setProgressTextColor(ContextCompat.getColor(mContext, R.color.pb_green));
            }else if(num_progress.getProgress() == max_amount){
                num_progress.setReachedBarColor(ContextCompat.getColor(mContext,R.color.pb_red));
                num_progress.setProgressTextColor(ContextCompat.getColor(mContext,R.color.pb_red));
            }else{
                num_progress.setReachedBarColor(ContextCompat.getColor(mContext,R.color.pb_orange));
                num_progress.setProgressTextColor(ContextCompat.getColor(mContext,R.color.pb_orange));
            }
        } else {
            Glide.clear(iv_logo);
            helper.setText(R.id.tv_shop_name, "");
            helper.setText(R.id.tv_brief, cb.getInfo());
            num_progress.setProgress(0);
            num_progress.setReachedBarColor(ContextCompat.getColor(mContext, R.color.pb_green));
            num_progress.setProgressTextColor(ContextCompat.getColor(mContext, R.color.pb_green));
        }

        // One current time is taken per bind and used for the countdown, so the remaining time
        // shown stays fixed until the row is bound again.
        Date date = new Date();
        // Status 1 counts down to pre_start_time and status 2 to pre_end_time. Every other value,
        // including 0 or an unknown code, shows the ended badge with no countdown.
        switch (cb.getStatus()) {
            case 1:
                tv_status.setText("预热中");
                tv_status.setBackgroundResource(R.drawable.shape_border_green_round);
                String begin_time = Tools.differentDate(date, Tools.stringToDate(cb.getPre_start_time()));
                tv_time.setText("距定制开始还有" + begin_time);
                // The range runs from 7, the length of the seven-character prefix, to the end of
                // the text, so the colour passed covers only the remaining-time part.
                Tools.setTextSpannable("距定制开始还有" + begin_time, tv_time, 7, tv_time.getText().length(), ContextCompat.getColor(mContext, R.color.text_normal_color));
                break;
            case 2:
                tv_status.setText("进行中");
                tv_status.setBackgroundResource(R.drawable.shape_border_orange_round);
                String end_time = Tools.differentDate(date, Tools.stringToDate(cb.getPre_end_time()));
                tv_time.setText("距定制结束还有" + end_time);
                Tools.setTextSpannable("距定制结束还有" + end_time, tv_time, 7, tv_time.getText().length(), ContextCompat.getColor(mContext, R.color.text_normal_color));
                break;
            default:
                tv_status.setText("已结束");
                tv_status.setBackgroundResource(R.drawable.shape_border_end_round);
                tv_time.setText("定制已结束");
                break;
        }
    }
}
