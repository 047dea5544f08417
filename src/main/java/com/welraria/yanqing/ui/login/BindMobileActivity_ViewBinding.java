/*
 * Attaches BindMobileActivity's inputs, title and buttons to views found by id under a source view
 * and sends clicks on the code, back and confirm views to its onClick. Each lookup requires the
 * view to exist with the expected type. unbind clears those fields, removes the three click
 * listeners, and throws if it is called twice.
 */
package com.welraria.yanqing.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View getVerficationView;

  private View backView;

  private View confirmView;

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'et_vercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verfication, "field 'btn_get_verfication' and method 'onClick'");
    target.btn_get_verfication = Utils.castView(view, R.id.btn_get_verfication, "field 'btn_get_verfication'", Button.class);
    getVerficationView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so rapid taps do not
    // send the SMS request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_vercode = null;
    target.btn_get_verfication = null;
    target.tv_title = null;
    target.ib_back = null;
    target.btn_confirm = null;

    // Detaching the listeners releases their hold on the activity.
    getVerficationView.setOnClickListener(null);
    getVerficationView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
