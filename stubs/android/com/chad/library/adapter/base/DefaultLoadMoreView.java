// Part of the stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the
// footer a BaseQuickAdapter shows when no LoadMoreView was set, built in code (no layout resource).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

class DefaultLoadMoreView extends LoadMoreView {

    /**
     * Each instance generates these three ids at runtime with View.generateViewId, unlike the
     * library's SimpleLoadMoreView, whose ids are fixed resources of its layout. Here the ids are
     * known only through the getters below.
     */
    private final int loadingViewId = View.generateViewId();
    private final int loadFailViewId = View.generateViewId();
    private final int loadEndViewId = View.generateViewId();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingViewId;
    }

    @Override
    protected int getLoadFailViewId() {
        return loadFailViewId;
    }

    @Override
    protected int getLoadEndViewId() {
        return loadEndViewId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        ProgressBar loading = new ProgressBar(context);
        loading.setId(loadingViewId);
        footer.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        footer.addView(label(context, loadFailViewId, "加载失败"), centered());
        footer.addView(label(context, loadEndViewId, "没有更多了"), centered());
        return footer;
    }

    private TextView label(Context context, int id, String text) {
        TextView label = new TextView(context);
        label.setId(id);
        label.setText(text);
        label.setVisibility(View.GONE);
        return label;
    }

    private FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
