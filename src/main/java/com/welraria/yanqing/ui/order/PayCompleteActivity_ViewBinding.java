/*
 * Binds PayCompleteActivity's eleven view fields from the inflated layout. Clicks on the back
 * icon, the back-to-main text and the see-order text each go through a debouncing listener to the
 * activity's onClick(View). unbind() clears the activity's fields, removes the three listeners and
 * marks the binding spent, so a second call throws IllegalStateException.
 */
package com.welraria.yanqing.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class PayCompleteActivity_ViewBinding implements Unbinder {
  private PayCompleteActivity target;

  /**
   * The three clickable views, kept so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View backView;

  private View backMainView;

  private View seeOrderView;

  /**
   * Every lookup throws when its id is missing from source or the view has another type. The
   * quoted string names the field in that error.
   */
  public PayCompleteActivity_ViewBinding(final PayCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Found as a View first, so the same instance is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    // The listener only forwards to onClick, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "field 'tv_back_main' and method 'onClick'");
    target.tv_back_main = Utils.castView(view, R.id.tv_back_main, "field 'tv_back_main'", TextView.class);
    backMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_order, "field 'tv_see_order' and method 'onClick'");
    target.tv_see_order = Utils.castView(view, R.id.tv_see_order, "field 'tv_see_order'", TextView.class);
    seeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_total_price = null;
    target.tv_title = null;
    target.ib_back = null;
    target.tv_back_main = null;
    target.tv_see_order = null;
    target.lv_order = null;

    backView.setOnClickListener(null);
    backView = null;
    backMainView.setOnClickListener(null);
    backMainView = null;
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
  }
}
