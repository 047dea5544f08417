/*
 * Binds the share screen's views into a ShareActivity and sends three of them to its onClick. The
 * constructor finds each view by id under the source view, casts it to the field's type and stores
 * it in the target. The back button, follow text and right button also get a debouncing click
 * listener and are kept in fields of their own. unbind undoes this once: it clears the target's
 * fields and removes the three listeners, and a second call throws.
 */
package com.welraria.yanqing.ui.share;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value tells unbind that the bindings
     * are already released.
     */
    private ShareActivity target;
    /**
     * These views are kept only so unbind can remove the click listeners set on them.
     */
    private View backView;
    private View followView;
    private View rightView;

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        backView = view;
        // The debouncing listener drops rapid repeat clicks. All three listeners pass the clicked
        // view to the same target.onClick, which must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        // Views without a click handler are found and cast in one call and need no saved
        // reference.
        target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_regit_type = Utils.findRequiredViewAsType(source, R.id.tv_regit_type, "field 'tv_regit_type'", TextView.class);
        target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageButton.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recycleview_share = Utils.findRequiredViewAsType(source, R.id.recycleview_share, "field 'recycleview_share'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // Checked first so a second unbind fails at once instead of clearing the fields of an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.tv_follow = null;
        target.civ_head_img = null;
        target.tv_nickname = null;
        target.tv_regit_type = null;
        target.tv_share_num = null;
        target.tv_fans_num = null;
        target.tv_title = null;
        target.ib_right = null;
        target.appbar = null;
        target.recycleview_share = null;

        // Removing the listeners means the views no longer hold the anonymous classes that capture
        // the target.
        backView.setOnClickListener(null);
        backView = null;

        followView.setOnClickListener(null);
        followView = null;

        rightView.setOnClickListener(null);
        rightView = null;
    }
}
