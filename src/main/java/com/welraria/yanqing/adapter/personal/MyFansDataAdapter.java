package com.welraria.yanqing.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.ui.OnBefavorClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFansDataAdapter extends BaseCompatAdapter {
    /**
     * Receives the fan id on every click that matches a known label, whether that click follows or
     * unfollows.
     */
    private OnBefavorClickListener listener;

    public MyFansDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFan(helper, (IdolBean) item);
    }

    protected void bindFan(BaseViewHolder helper, final IdolBean item) {
        CircleImageView headImageView = helper.getView(R.id.civ_head_img);
        final TextView followButton = helper.getView(R.id.tv_follow);
        YQApp.loadImageDiskCache(mContext, item.getAvatar(), headImageView);
        helper.setText(R.id.tv_nickname, item.getNickname());
        // mutual == 1 starts the button on the mutual label, and any other value starts it on the
        // follow label.
        if (item.getMutual() == 1) {
            followButton.setText("互相关注");
        } else {
            followButton.setText("＋ 关注");
        }
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followButton.getText().equals("＋ 关注")) {
                    followButton.setText("取消关注");
                    listener.onBefavorClick(item.getId());
                } else if (followButton.getText().equals("取消关注")) {
                    followButton.setText("＋ 关注");
                    listener.onBefavorClick(item.getId());
                } else if (followButton.getText().equals("互相关注")) {
                    followButton.setText("取消关注");
                    listener.onBefavorClick(item.getId());
                }
            }
        });
    }

    public void setListener(OnBefavorClickListener listener) {
        this.listener = listener;
    }
}
