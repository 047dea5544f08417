/*
 * Binds famous-creator rows: a round head image loaded through YQApp's disk cache, the name, and
 * the creator's good_at text shown as the brief.
 */
package com.welraria.yanqing.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.FamousBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Famous creator rows: head image, name and what the creator is good at.
 */
public class FamousListAdapter extends BaseCompatAdapter<FamousBean, BaseViewHolder> {

    public FamousListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousBean item) {
        // The row's head image view must be a CircleImageView for this cast to succeed.
        CircleImageView headImage = helper.getView(R.id.civ_head_img);
        YQApp.loadImageDiskCache(mContext, item.getIcon(), headImage);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_brief, item.getGood_at());
    }
}
