// Stand-in for LoadMoreView of BaseRecyclerViewAdapterHelper 2.x
// (com.chad.library.adapter.base.loadmore): describes the load-more footer of a BaseQuickAdapter,
// a layout with one child per state (loading, failed, no more data).
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Builds the footer view from getLayoutId(). */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    /** Shows the child that belongs to the status and hides the other two. */
    public final void showStatus(View footer, int status) {
        setVisible(footer, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        setVisible(footer, getLoadFailViewId(), status == STATUS_FAIL);
        setVisible(footer, getLoadEndViewId(), status == STATUS_END);
    }

    private void setVisible(View footer, int viewId, boolean visible) {
        View child = footer.findViewById(viewId);
        if (child != null) {
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
