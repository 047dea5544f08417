/*
 * Binds PlusImageActivity's pager, counter text and two image fields from the source view, and
 * sends clicks on the delete and back images to its onClick. Each lookup uses ButterKnife's
 * required-view helpers, which throw with the given description when an id is missing or has the
 * wrong type. unbind reverses all of this once.
 */
package com.welraria.yanqing.ui.share;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class PlusImageActivity_ViewBinding implements Unbinder{
    private PlusImageActivity target;
    /**
     * The clickable views are kept here so that unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View deleteView,backView;

    public PlusImageActivity_ViewBinding(PlusImageActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
        // A single lookup serves both the field and the click listener. castView then checks the
        // type.
        View view = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv' and method 'onClick'");
        target.delete_iv = Utils.castView(view, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
        deleteView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlusImageActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPositionTv = null;
        target.delete_iv = null;
        target.back_iv = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
