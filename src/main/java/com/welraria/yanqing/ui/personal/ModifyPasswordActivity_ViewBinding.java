/*
 * Attaches ModifyPasswordActivity's ten view fields to layout views by id. Taps on the back,
 * confirm and send-code views go to the activity's single onClick, which tells them apart by view
 * id. Those three clickable views are also kept here so that unbind can remove their listeners.
 * unbind nulls every field it set and throws if called twice, so each binding instance can be
 * released only once.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null here marks the binding as already cleared.
   */
  private ModifyPasswordActivity target;

  private View backView;
  private View confirmView;
  private View sendCodeView;

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Required lookups throw if the id is missing. The message names the field and, for clickable
    // views, the onClick method.
    View backView = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(backView, R.id.ib_back, "field 'ib_back'", ImageView.class);
    this.backView = backView;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap forwards a
    // single click.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The edit texts and check boxes only need a lookup and a cast. Their check listeners are set
    // by the activity itself.
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'et_vercode'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    target.cb_pwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cb_pwd'", CheckBox.class);
    target.cb_pwd_again = Utils.findRequiredViewAsType(source, R.id.cb_pwd_again, "field 'cb_pwd_again'", CheckBox.class);
    target.tv_hint_mobile = Utils.findRequiredViewAsType(source, R.id.tv_hint_mobile, "field 'tv_hint_mobile'", TextView.class);
    View confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    this.confirmView = confirmView;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View sendCodeView = Utils.findRequiredView(source, R.id.btn_get_verfication, "field 'btn_get_verfication' and method 'onClick'");
    target.btn_get_verfication = Utils.castView(sendCodeView, R.id.btn_get_verfication, "field 'btn_get_verfication'", Button.class);
    this.sendCodeView = sendCodeView;
    sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Copying the target to a local lets the field be cleared first, while the old target's views
    // are still nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.et_vercode = null;
    target.et_password = null;
    target.et_password_again = null;
    target.cb_pwd = null;
    target.cb_pwd_again = null;
    target.tv_hint_mobile = null;
    target.btn_confirm = null;
    target.btn_get_verfication = null;

    // Removing the listeners drops the views' references to listeners that hold the activity.
    backView.setOnClickListener(null);
    backView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;

  }
}
