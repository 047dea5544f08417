/*
 * Connects RefundActivity's nineteen view fields to the inflated layout. Clicks on the back icon,
 * the minus and plus steppers and the submit button go through debouncing listeners to the
 * activity's onClick(View). unbind() reverses the wiring: it nulls every field on the activity,
 * detaches the four listeners and clears target, so a second call throws IllegalStateException.
 */
package com.welraria.yanqing.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Clickable views kept here so unbind can still reach them to remove listeners.
   */
  private View backView;

  private View reduceView;

  private View addView;

  private View submitView;

  /**
   * All ids are required. A missing id or a view of another type throws with the field named in
   * the message, so the refund layout must provide every one.
   */
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses a click that follows another in quick succession. This
    // also limits rapid stepping on tv_reduce and tv_add and repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tv_reduce' and method 'onClick'");
    target.tv_reduce = Utils.castView(view, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count_quantity = Utils.findRequiredViewAsType(source, R.id.tv_count_quantity, "field 'tv_count_quantity'", TextView.class);
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
    target.et_refund_message = Utils.findRequiredViewAsType(source, R.id.et_refund_message, "field 'et_refund_message'", EditText.class);
    target.et_refund_money = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'et_refund_money'", EditText.class);
    // The radio buttons get no listener; RefundActivity reads their checked state only when
    // submitting.
    target.rb_refund_all = Utils.findRequiredViewAsType(source, R.id.rb_refund_all, "field 'rb_refund_all'", RadioButton.class);
    target.rb_refund = Utils.findRequiredViewAsType(source, R.id.rb_refund, "field 'rb_refund'", RadioButton.class);
    target.rb_reason_01 = Utils.findRequiredViewAsType(source, R.id.rb_reason_01, "field 'rb_reason_01'", RadioButton.class);
    target.rb_reason_02 = Utils.findRequiredViewAsType(source, R.id.rb_reason_02, "field 'rb_reason_02'", RadioButton.class);
    target.rb_reason_03 = Utils.findRequiredViewAsType(source, R.id.rb_reason_03, "field 'rb_reason_03'", RadioButton.class);
    // Submit is wired like the other buttons, so the same onClick handles it by id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // Reading target into a local and nulling the field first is what lets a repeated unbind be
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_remark = null;
    target.tv_price = null;
    target.tv_reduce = null;
    target.tv_quantity = null;
    target.tv_add = null;
    target.tv_count_quantity = null;
    target.tv_count_price = null;
    target.et_refund_message = null;
    target.et_refund_money = null;
    target.rb_refund_all = null;
    target.rb_refund = null;
    target.rb_reason_01 = null;
    target.rb_reason_02 = null;
    target.rb_reason_03 = null;
    target.btn_submit = null;

    // Listeners come off the views held here because the activity fields were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
