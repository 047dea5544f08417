/*
 * Connects the annotated fields of RefundDetailActivity to views under a given root view. The
 * constructor finds each id, casts it to the field's type and assigns it to the target. For
 * ib_back and btn_cancel_refund it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing every field and both listeners, and a second
 * call to unbind throws.
 */
package com.welraria.yanqing.ui.order;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. null marks the bindings as already cleared.
   */
  private RefundDetailActivity target;

  /**
   * These two views are kept only so that unbind can detach their click listeners.
   */
  private View ibBackView;
  private View btnCancelRefundView;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the description string if the id is
    // missing or the view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The description names both the field and onClick, so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_hint_time = Utils.findRequiredViewAsType(source, R.id.tv_hint_time, "field 'tv_hint_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_refund, "field 'btn_cancel_refund' and method 'onClick'");
    target.btn_cancel_refund = Utils.castView(view, R.id.btn_cancel_refund, "field 'btn_cancel_refund'", Button.class);
    btnCancelRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.tv_refund_message = Utils.findRequiredViewAsType(source, R.id.tv_refund_message, "field 'tv_refund_message'", TextView.class);
    target.tv_refund_date = Utils.findRequiredViewAsType(source, R.id.tv_refund_date, "field 'tv_refund_date'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    // Bound as a TextView with no click handler attached.
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the check above even though the fields are
    // reset afterwards.
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.tv_hint = null;
    target.tv_hint_time = null;
    target.btn_cancel_refund = null;
    target.tv_refund_money = null;
    target.tv_refund_message = null;
    target.tv_refund_date = null;
    target.tv_refund_type = null;
    target.btn_contact = null;
    target.iv_image = null;
    target.tv_goods_name = null;
    target.tv_remark = null;
    target.tv_price = null;
    target.tv_quantity = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding closures.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnCancelRefundView.setOnClickListener(null);
    btnCancelRefundView = null;
  }
}
