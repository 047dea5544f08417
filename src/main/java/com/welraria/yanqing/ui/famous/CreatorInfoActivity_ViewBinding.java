/*
 * Connects CreatorInfoActivity's fields to the views of its layout and sends taps on the back and
 * share icons to the activity's onClick. Both icons are stored as activity fields and also kept
 * here, so that unbind can remove their listeners. Unbind nulls all eight view fields, detaches
 * both listeners and throws if it is called twice.
 */
package com.welraria.yanqing.ui.famous;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreatorInfoActivity_ViewBinding implements Unbinder {
    private CreatorInfoActivity target;
    private View backView;
    private View rightView;

    /**
     * Each lookup is required, so every bound id must exist under source; otherwise binding fails
     * with the quoted field description.
     */
    public CreatorInfoActivity_ViewBinding(final CreatorInfoActivity target, View source) {
        this.target = target;

        target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", TextView.class);
        target.tv_skilful = Utils.findRequiredViewAsType(source, R.id.tv_skilful, "field 'tv_skilful'", TextView.class);
        target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
        View view;
        // A single lookup serves both the field and the click listener, and castView then checks
        // that the view really is an ImageView.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        backView = view;
        // Debounced taps are forwarded unchanged, so onClick has to tell the two icons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_title is bound after the clickable views; the order has no effect because every
        // assignment is independent.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CreatorInfoActivity target = this.target;
        // Setting target to null before the release makes a repeated unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_head_img = null;
        target.tv_name = null;
        target.tv_brief = null;
        target.tv_skilful = null;
        target.wv_content = null;
        target.ib_back = null;
        target.ib_right = null;
        target.tv_title = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
