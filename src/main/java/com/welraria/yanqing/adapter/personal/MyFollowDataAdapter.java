package com.welraria.yanqing.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.WorkshopBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowDataAdapter extends BaseCompatAdapter {
    private FollowListener listener;

    public MyFollowDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWorkshop(helper, (WorkshopBean) item);
    }

    protected void bindWorkshop(BaseViewHolder helper, final WorkshopBean item) {
        CircleImageView headImageView = helper.getView(R.id.civ_head_img);
        final TextView followButton = helper.getView(R.id.tv_follow);
        // Views are looked up first, but a null item returns before any text, image or click
        // handler is set, so the row keeps whatever a recycled view held.
        if (item == null) {
            return;
        }
        YQApp.loadImageDiskCache(mContext, item.getImg(), headImageView);
        helper.setText(R.id.tv_nickname, item.getName());
        helper.setText(R.id.tv_brief, item.getBrief());
        // Status 0 means not followed, and every other value is shown as followed.
        if (item.getStatus() == 0) {
            followButton.setText("＋关注");
        } else {
            followButton.setText("取消关注");
        }
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus() == 0) {
                    item.setStatus(1);
                } else {
                    item.setStatus(0);
                }
                listener.onFollow(item.getId());
            }
        });
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the workshop id after the flip, so the new status is already on the bean.
     */
    public interface FollowListener {
        void onFollow(int id);
    }

}
