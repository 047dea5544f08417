/*
 * Binds LoginPasswordAc's two inputs plus its login and back views, and forwards clicks on the
 * latter two to target.onClick through debouncing listeners. The listened views are kept in local
 * fields, and unbind clears the activity fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package com.welraria.yanqing.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class LoginPasswordAc_ViewBinding implements Unbinder {
  private LoginPasswordAc target;

  private View loginButtonView;
  private View backView;

  public LoginPasswordAc_ViewBinding(final LoginPasswordAc target, View source) {
    this.target = target;

    View view;
    // The inputs need no listener, so lookup and cast happen in a single findRequiredViewAsType
    // call that throws if the id is absent or has the wrong type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordAc target = this.target;
    // A null target means unbind already ran, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
    target.ib_back = null;

    // The kept views are used here because the activity fields were already set to null above.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
