/*
 * Connects MyCouponActivity's annotated fields, including its LoadingLayout and list, to views
 * under a root view, and routes back-button clicks to the activity's onClick. The constructor
 * fills the fields and installs a debounced listener. unbind clears both once and leaves no
 * reference to the activity or the view.
 */
package com.welraria.yanqing.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View backView;

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a LoadingLayout; the
    // string names the field in the error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recycleview_my_coupon = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'recycleview_my_coupon'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description mentions both the field and the method because this one view serves ib_back
    // and the onClick handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    // Repeated quick clicks are debounced, so closePage is reached once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recycleview_my_coupon = null;
    target.tv_title = null;
    target.ib_back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
