/*
 * Connects LogisticsActivity's text fields, tracking list, title and back view to views found
 * under the source view, and routes back taps to the activity's onClick. Every lookup is required,
 * so a missing id or a view of the wrong type fails while the binding is being built. unbind nulls
 * those fields and detaches the back listener.
 */
package com.welraria.yanqing.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  /**
   * Held so that unbind can detach the click listener after target.ib_back has already been set to
   * null.
   */
  private View ibBackView;

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.lv_logistics = Utils.findRequiredViewAsType(source, R.id.lv_logistics, "field 'lv_logistics'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The tap goes through a debouncing listener, so a second tap that arrives before the first
    // has been handled is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_express_name = null;
    target.lv_logistics = null;
    target.tv_title = null;
    target.ib_back = null;

    // Clearing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
