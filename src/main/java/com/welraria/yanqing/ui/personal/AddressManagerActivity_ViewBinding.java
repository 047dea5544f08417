/*
 * Binds AddressManagerActivity's six view fields from the source view. It attaches debounced click
 * listeners to the back arrow and the add button. Both listeners forward to the same onClick,
 * which tells them apart by view id. unbind nulls every field and detaches both listeners; calling
 * it a second time throws.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class AddressManagerActivity_ViewBinding implements Unbinder {
    private AddressManagerActivity target;
    /**
     * Both clickable views are kept so unbind can detach their listeners; the other fields need no
     * such handle.
     */
    private View viewIbBack;
    private View viewBtnAddAddress;

    public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView followed by castView lets one lookup serve both the typed field and the
        // listener attachment.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        // The local view variable is reused, so viewBtnAddAddress must be captured before the next
        // lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btn_add_address' and method 'onClick'");
        target.btn_add_address = Utils.castView(view, R.id.btn_add_address, "field 'btn_add_address'", Button.class);
        viewBtnAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The layout id list_address is bound to the field listViewAddress.
        target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.list_address, "field 'listViewAddress'", ListView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        AddressManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before any field is cleared, so a repeated call fails at the null check
        // instead of clearing fields twice.
        this.target = null;

        target.ib_back = null;
        target.tv_title = null;
        target.btn_add_address = null;
        target.listViewAddress = null;
        target.parent = null;
        target.loadingLayout = null;

        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        // The listener is detached before the reference is dropped, because afterwards there is no
        // handle left to reach it.
        viewBtnAddAddress.setOnClickListener(null);
        viewBtnAddAddress = null;
    }
}
