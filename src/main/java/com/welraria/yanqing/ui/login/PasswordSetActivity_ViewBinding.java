/*
 * Binds PasswordSetActivity's two password inputs, title and buttons, and forwards login and back
 * clicks to target.onClick through debouncing listeners. The listened views are kept in fields so
 * that unbind can detach them after clearing the activity fields. unbind throws if the bindings
 * are already cleared.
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

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  private View loginButtonView;
  private View backView;

  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast happen in one call, which throws if the id is missing from the layout or the
    // view has another type.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'et_password_confirm'", EditText.class);
    // The description names both the field and the onClick method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginButtonView = view;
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
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_password_confirm = null;
    target.btn_login = null;
    target.tv_title = null;
    target.ib_back = null;

    // Detached through the kept references, since the activity's fields were nulled just above.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
