/*
 * Binds PublishShareActivity's title, edit text, counter, grid and three clickable views, and
 * sends clicks on the back, add-photo and publish views to the activity's onClick. The
 * required-view helpers throw with the given description when an id is missing or mistyped. unbind
 * nulls the fields and detaches the three listeners. The grid's item clicks are not set here; the
 * activity registers them itself.
 */
package com.welraria.yanqing.ui.share;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class PublishShareActivity_ViewBinding implements Unbinder {
    private PublishShareActivity target;
    /**
     * The three clickable views are held so that unbind can remove their listeners.
     */
    private View backView,addPhotoView,pushView;

    public PublishShareActivity_ViewBinding(PublishShareActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup gives both the ib_back field and its click listener. castView checks that it
        // is an ImageView.
        View view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'",ImageView.class);
        backView = view;
        // Each DebouncingOnClickListener drops a click that comes too soon after another, so a
        // double tap on publish calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_conment = Utils.findRequiredViewAsType(source, R.id.et_conment, "field 'et_conment'", EditText.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onClick'");
        target.iv_add_photo = Utils.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'",ImageView.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_push, "field 'btn_push' and method 'onClick'");
        target.btn_push = Utils.castView(view, R.id.btn_push, "field 'btn_push'", Button.class);
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid view is bound last. PublishShareActivity.initViews attaches its adapter and
        // item listener after bind returns.
        target.gridView_image = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'gridView_image'", GridView.class);
    }

    @Override
    public void unbind() {
        PublishShareActivity target = this.target;
        // Clearing target first makes any second unbind throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ib_back = null;
        target.et_conment = null;
        target.tv_length = null;
        target.iv_add_photo = null;
        target.btn_push = null;
        target.gridView_image = null;

        backView.setOnClickListener(null);
        backView = null;
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        pushView.setOnClickListener(null);
        pushView = null;

    }
}
