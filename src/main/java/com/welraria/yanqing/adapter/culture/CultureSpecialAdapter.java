/*
 * Shows each FamouSpecialBean as a picture, loaded from its pic address into iv_image through the
 * disk-cached loader, with the load-more defaults from BaseCompatAdapter.
 */
package com.welraria.yanqing.adapter.culture;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.utils.Logy;

import java.util.List;

public class CultureSpecialAdapter extends BaseCompatAdapter<FamouSpecialBean, BaseViewHolder> {
	@Override
	protected void convert(BaseViewHolder holder, FamouSpecialBean item) {
		convertSpecial(holder, item);
	}
	
	public CultureSpecialAdapter(int layoutResId, List<FamouSpecialBean> data) {
		super(layoutResId, data);
	}
	
	public CultureSpecialAdapter(int layoutResId) {
		super(layoutResId);
	}
	
	/**
	 * convert delegates here; the picture address is logged before loading, and mContext is the
	 * context BaseQuickAdapter keeps for its rows.
	 */
	protected void convertSpecial(BaseViewHolder holder, FamouSpecialBean item) {
		Logy.d(item.getPic());
		ImageView mImage = holder.getView(R.id.iv_image);
		YQApp.loadImageDiskCache(mContext, item.getPic(), mImage);
	}
}
