/*
 * Base for BaseQuickAdapter list adapters that gives each one the same load-more and animation
 * setup, whichever constructor is used.
 */
package com.welraria.yanqing.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.weight.loadmore.CustomLoadMoreView;

import java.util.List;

public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
	
	public BaseCompatAdapter(int layoutResId, List<T> data) {
		super(layoutResId, data);
		initDefaults();
	}
	
	public BaseCompatAdapter(int layoutResId) {
		super(layoutResId);
		initDefaults();
	}
	
	/**
	 * Runs after super so the base adapter exists; installs CustomLoadMoreView, turns load-more on
	 * and starts the default open animation.
	 */
	private void initDefaults() {
		setLoadMoreView(new CustomLoadMoreView());
		setEnableLoadMore(true);
		openLoadAnimation();
	}
}
