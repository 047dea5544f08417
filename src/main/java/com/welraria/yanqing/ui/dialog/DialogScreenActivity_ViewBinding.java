/*
 * Looks up the list and the three clickable views on the activity's layout and routes their clicks
 * to the activity's onClick. The clickable views are kept in fields so that unbind can detach
 * their listeners. Unbind clears the target reference, the list field and the listeners, and a
 * second call throws.
 */
package com.welraria.yanqing.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class DialogScreenActivity_ViewBinding implements Unbinder {
    private DialogScreenActivity target;
    private View resetView;
    private View doneView;
    private View dismissView;

    /**
     * Every lookup is a required one, so the layout must contain rv_list, btn_reset, btn_done and
     * view1; the description strings name the field or method in the resulting error.
     */
    public DialogScreenActivity_ViewBinding(final DialogScreenActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        resetView = view;
        // The debouncing listener collapses rapid repeat taps before they reach the shared
        // onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view1, "method 'onClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogScreenActivity target = this.target;
        // Clearing target first makes any later unbind fail fast instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // The listeners are removed so that the views no longer keep the activity reachable
        // through the anonymous classes.
        resetView.setOnClickListener(null);
        resetView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
