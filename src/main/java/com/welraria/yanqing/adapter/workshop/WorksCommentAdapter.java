/*
 * Binds each comment of a list to its row view. convert casts the item to CommentBean, and
 * convertComment loads the avatar into the round image view, then fills in the nickname, creation
 * time and comment text.
 */
package com.welraria.yanqing.adapter.workshop;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorksCommentAdapter extends BaseCompatAdapter {

    public WorksCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Items of any other type make this cast throw ClassCastException.
        CommentBean item = (CommentBean) data;
        convertComment(helper, item);
    }

    protected void convertComment(BaseViewHolder helper, CommentBean item) {
        CircleImageView civHeadImg = (CircleImageView) helper.getView(R.id.civ_head_img);

        YQApp.loadImageDiskCache(mContext, item.getIcon(), civHeadImg);
        helper.setText(R.id.tv_nickname, item.getUsername());
        // The creation time is shown exactly as the bean returns it, with no formatting.
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_content, item.getChat());
    }
}
