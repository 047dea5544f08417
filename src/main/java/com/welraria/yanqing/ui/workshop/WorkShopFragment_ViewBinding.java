/*
 * Assigns WorkShopFragment's four view fields from views found by id in the given root, throwing
 * if one is missing. It also sends the message button's clicks through a debouncing listener to
 * the fragment's onClick. unbind clears these references and the listener, and it may run only
 * once; a second call throws IllegalStateException.
 */
package com.welraria.yanqing.ui.workshop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class WorkShopFragment_ViewBinding implements Unbinder {
    private WorkShopFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View newMessageView;

    public WorkShopFragment_ViewBinding(final WorkShopFragment target, View source) {
        this.target = target;

        View view;
        target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.recycleview_workshop = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_workshop'", RecyclerView.class);
        // Looked up once as a plain View so the same reference serves both the cast field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ib_new_message, "field 'ib_new_message' and method 'onClick'");
        target.ib_new_message = Utils.castView(view, R.id.ib_new_message, "field 'ib_new_message'", ImageView.class);
        newMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.swipe_content = null;
        target.loadingLayout = null;
        target.recycleview_workshop = null;
        target.ib_new_message = null;
        newMessageView.setOnClickListener(null);
        newMessageView = null;
    }
}
