package com.welraria.yanqing.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.workshop.WorksCommentAdapter;
import com.welraria.yanqing.entity.CommentBean;

/**
 * Goods comments. The row is bound as in WorksCommentAdapter (item_comment carries the same ids);
 * tapping the head image reports the commenter's user id.
 */
public class CommentAdapter extends WorksCommentAdapter {
    private OnCommentClickListener listener;

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convertComment(BaseViewHolder helper, final CommentBean item) {
        super.convertComment(helper, item);
        helper.getView(R.id.civ_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeadImageClick(item.getId());
                }
            }
        });
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        void onHeadImageClick(int userId);
    }
}
