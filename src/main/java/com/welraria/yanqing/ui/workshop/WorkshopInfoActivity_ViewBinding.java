/*
 * Assigns WorkshopInfoActivity's title, WebView and two button fields from views found by id,
 * throwing if one is missing. It sends clicks on both buttons through debouncing listeners to the
 * activity's single onClick, which tells them apart by view id. unbind clears the fields and
 * detaches both listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.welraria.yanqing.ui.workshop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class WorkshopInfoActivity_ViewBinding implements Unbinder {
    private WorkshopInfoActivity target;

    /**
     * Both buttons are kept so unbind can detach the click listeners set in the constructor.
     */
    private View backView;
    private View rightView;

    public WorkshopInfoActivity_ViewBinding(final WorkshopInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Wired exactly like the back button; both forward to the same onClick.
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkshopInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.tv_title = null;
        target.wv_content = null;
        target.ib_back = null;
        target.ib_right = null;
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
