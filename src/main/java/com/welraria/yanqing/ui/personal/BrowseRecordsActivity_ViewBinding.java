/*
 * Binds BrowseRecordsActivity's title, two header icons and record list from the source view. Taps
 * on the back icon and the right icon both go to the activity's single onClick through debounced
 * listeners. unbind clears the four fields and both listeners, and it is valid only once.
 */
package com.welraria.yanqing.ui.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class BrowseRecordsActivity_ViewBinding implements Unbinder {
    private BrowseRecordsActivity target;

    /**
     * Held so unbind can remove the listener set on the back icon.
     */
    private View viewIbBack;

    private View viewIbRight;

    public BrowseRecordsActivity_ViewBinding(final BrowseRecordsActivity target, View source) {
        this.target = target;

        View view;
        // A text-only field, so the typed lookup is used with no listener.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused for the right icon after viewIbBack has already captured the
        // back icon.
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
        viewIbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id rv_list is bound to the field rv_recod.
        target.rv_recod = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_recod'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BrowseRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line, any further unbind call hits the null check above.
        this.target = null;

        target.tv_title = null;
        target.ib_back = null;
        target.ib_right = null;
        target.rv_recod = null;

        // Each listener is cleared before its reference is dropped, so neither debounced listener
        // can keep the activity reachable.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
    }
}
