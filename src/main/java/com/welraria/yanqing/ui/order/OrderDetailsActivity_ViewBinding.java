/*
 * Binds the order-details layout to an OrderDetailsActivity. The constructor looks up each view in
 * source by id and stores it in the matching activity field. For seven of those views it also
 * installs a debouncing click listener that forwards to the activity's single onClick(View).
 * unbind() reverses this: it nulls every view field on the activity and detaches the seven
 * listeners. The clickable views are also kept in fields here, so unbind can reach them after the
 * activity's fields are cleared. The constructor needs an already inflated source view, and unbind
 * may run only once per binding.
 */
package com.welraria.yanqing.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Views that carry click listeners, one field per clickable id. They are held apart from the
   * activity's fields so unbind can detach each listener.
   */
  private View chatToShopView;

  private View payView;

  private View confirmReceiptView;

  private View logisticsView;

  private View closeOrderView;

  private View backView;

  private View logsticView;

  /**
   * Each lookup throws an exception carrying the quoted description when the id is absent from
   * source or the view is not of the requested type. The layout must therefore provide all twenty
   * ids with these widget types.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    // A clickable view is found once as a plain View and then cast for the field. The same View
    // object gets the listener, so the field and the listener belong to one widget.
    view = Utils.findRequiredView(source, R.id.tv_chat_toshop, "field 'tv_chat_toshop' and method 'onClick'");
    target.tv_chat_toshop = Utils.castView(view, R.id.tv_chat_toshop, "field 'tv_chat_toshop'", TextView.class);
    chatToShopView = view;
    // Every listener forwards to the same onClick, so the activity must tell clicks apart by view
    // id. The debouncing base suppresses repeated clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt' and method 'onClick'");
    target.tv_confirm_receipt = Utils.castView(view, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt'", TextView.class);
    confirmReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_to_send = Utils.findRequiredViewAsType(source, R.id.tv_to_send, "field 'tv_to_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tv_logistics' and method 'onClick'");
    target.tv_logistics = Utils.castView(view, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_order, "field 'tv_close_order' and method 'onClick'");
    target.tv_close_order = Utils.castView(view, R.id.tv_close_order, "field 'tv_close_order'", TextView.class);
    closeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_hint_order = Utils.findRequiredViewAsType(source, R.id.rl_hint_order, "field 'rl_hint_order'", RelativeLayout.class);
    // The logistics row is clickable as a whole, as well as the tv_logistics text, and both route
    // to onClick.
    view = Utils.findRequiredView(source, R.id.rl_logstic, "field 'rl_logstic' and method 'onClick'");
    target.rl_logstic = Utils.castView(view, R.id.rl_logstic, "field 'rl_logstic'", RelativeLayout.class);
    logsticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", RecyclerView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.tv_count_quantity = Utils.findRequiredViewAsType(source, R.id.tv_count_quantity, "field 'tv_count_quantity'", TextView.class);
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared before anything else. A repeated call
    // therefore hits the IllegalStateException instead of clearing twice.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any use of them after
    // unbind finds null.
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_chat_toshop = null;
    target.tv_pay = null;
    target.tv_confirm_receipt = null;
    target.tv_to_send = null;
    target.tv_logistics = null;
    target.tv_refund = null;
    target.tv_close_order = null;
    target.tv_title = null;
    target.ib_back = null;
    target.rl_hint_order = null;
    target.rl_logstic = null;
    target.lv_order = null;
    target.tv_payment = null;
    target.tv_count_quantity = null;
    target.tv_count_price = null;

    // Listeners are removed through the views held here, because the activity fields were nulled
    // above.
    chatToShopView.setOnClickListener(null);
    chatToShopView = null;
    payView.setOnClickListener(null);
    payView = null;
    confirmReceiptView.setOnClickListener(null);
    confirmReceiptView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    closeOrderView.setOnClickListener(null);
    closeOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    logsticView.setOnClickListener(null);
    logsticView = null;
  }
}
