/*
 * Assigns the three layout views to FamousListFragment's fields; this fragment declares no click
 * bindings. Every lookup is required, so the layout must contain each id. Unbind nulls the fields
 * and throws if the bindings were already cleared.
 */
package com.welraria.yanqing.ui.famous;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class FamousListFragment_ViewBinding implements Unbinder {
    private FamousListFragment target;

    public FamousListFragment_ViewBinding(FamousListFragment target, View source) {
        this.target = target;

        target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.rv_famous = Utils.findRequiredViewAsType(source, R.id.rv_famous, "field 'rv_famous'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FamousListFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_content = null;
        target.loadingLayout = null;
        target.rv_famous = null;
    }
}
