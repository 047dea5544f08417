/*
 * Binds CultureThemeBean entries to wide theme rows showing the picture, the name, the info and a
 * time range built from the start and end times.
 */
package com.welraria.yanqing.adapter.culture;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CultureThemeBean;

import java.util.List;

public class CultureThemeSmallAdapter extends BaseCompatAdapter<CultureThemeBean,BaseViewHolder> {
	@Override
	protected void convert(BaseViewHolder holder, CultureThemeBean item) {
		convertThemeSmall(holder, item);
	}
	
	public CultureThemeSmallAdapter(int layoutResId, List<CultureThemeBean> data) {
		super(layoutResId, data);
	}
	
	protected void convertThemeSmall(BaseViewHolder holder, CultureThemeBean item) {
		// Keeps the first 10 characters of each time, so a 19-character value becomes its
		// 10-character prefix; a value shorter than 10 throws StringIndexOutOfBoundsException and
		// a null one throws NullPointerException. The two parts are joined with 至.
		String startTime = item.getStart_time().substring(0, 10);
		String endTime = item.getEnd_time().substring(0, 10);
		ImageView mImage = holder.getView(R.id.iv_image);
		YQApp.loadImageDiskCache(mContext, item.getPic(), mImage);
		holder.setText(R.id.tv_name, item.getName());
		holder.setText(R.id.tv_time, startTime+"至"+endTime);
		holder.setText(R.id.tv_info, item.getInfo());
	}
}
