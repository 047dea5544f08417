/*
 * Binds the new-address activity's fields to the views under the given root and sends clicks from
 * four of them to the activity's single onClick, where the view id tells them apart. The
 * constructor looks up each required view by id, stores it in the matching activity field, and,
 * for clickable views, also keeps the view here and attaches a listener. unbind reverses this: it
 * clears the activity fields, detaches the four listeners and drops the kept views. unbind may run
 * once; a second call throws.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class NewReceivAddressActivity_ViewBinding implements Unbinder {
  private NewReceivAddressActivity target;

  /**
   * The four view fields exist only so unbind can detach the click listeners it attached in the
   * constructor.
   */
  private View viewIbBack;

  private View viewIvDelete;

  private View viewBtnConfirm;

  private View viewTvArea;

  /**
   * Butter Knife's findRequiredView throws if the id is absent from the layout, and the
   * description string is used in that error message. A layout change that removes any of these
   * ids therefore fails here, not later.
   */
  public NewReceivAddressActivity_ViewBinding(final NewReceivAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    // Butter Knife's DebouncingOnClickListener suppresses a click that follows another too
    // quickly, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_default = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cb_default'", CheckBox.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewReceivAddressActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.cb_default = null;
    target.et_address = null;
    target.tv_area = null;
    target.et_nickname = null;
    target.et_mobile = null;
    target.iv_delete = null;
    target.btn_confirm = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable or calling it after unbind.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
