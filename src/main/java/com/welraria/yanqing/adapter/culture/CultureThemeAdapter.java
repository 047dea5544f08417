/*
 * Binds CultureThemeBean entries to tall theme cards that show the long_pic image and the name.
 */
package com.welraria.yanqing.adapter.culture;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CultureThemeBean;

import java.util.List;

public class CultureThemeAdapter extends BaseCompatAdapter<CultureThemeBean,BaseViewHolder> {
	@Override
	protected void convert(BaseViewHolder holder, CultureThemeBean item) {
		convertTheme(holder, item);
	}
	
	public CultureThemeAdapter(int layoutResId, List<CultureThemeBean> data) {
		super(layoutResId, data);
	}
	
	protected void convertTheme(BaseViewHolder holder, CultureThemeBean item) {
		ImageView mImage = holder.getView(R.id.iv_image);
		YQApp.loadImageDiskCache(mContext, item.getLong_pic(), mImage);
		holder.setText(R.id.tv_name, item.getName());
		// Registers the image for item child clicks; CultureMainAdapter listens with
		// OnItemChildClickListener, so without this, taps on long themes would never reach the
		// page listener.
		holder.addOnClickListener(R.id.iv_image);
	}
}
