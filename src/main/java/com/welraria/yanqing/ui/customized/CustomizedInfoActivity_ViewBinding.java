/*
 * Connects CustomizedInfoActivity's annotated fields to the views in source and sends clicks on
 * buy, back, share and collection to target.onClick. It keeps those four clickable views so unbind
 * can detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.welraria.yanqing.ui.customized;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class CustomizedInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CustomizedInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View viewCollection;

  private View viewBack;

  private View viewRight;

  private View viewBuy;

  public CustomizedInfoActivity_ViewBinding(final CustomizedInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the id is missing or the view is of the wrong
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_deliver_date = Utils.findRequiredViewAsType(source, R.id.tv_deliver_date, "field 'tv_deliver_date'", TextView.class);
    target.progressbar_people = Utils.findRequiredViewAsType(source, R.id.progressbar_people, "field 'progressbar_people'", ProgressBar.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_already = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tv_already'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // Found and cast in two steps because the same view fills the field and also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    viewBuy = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to onClick, so
    // a double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener here; clicks on the heart are taken by its parent rl_collection.
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onClick'");
    target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizedInfoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_deliver_date = null;
    target.progressbar_people = null;
    target.tv_total = null;
    target.tv_already = null;
    target.tv_count_down = null;
    target.iv_image = null;
    target.wv_content = null;
    target.btn_buy = null;
    target.iv_collection = null;
    target.ib_back = null;
    target.ib_right = null;
    target.rl_collection = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
  }
}
