/*
 * Wires LoginActivity's views and clicks. The constructor looks up each view by id in source and
 * casts it into the activity's field; for the six clickable views it installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also kept in this
 * class's own fields so that unbind can detach their listeners. unbind works once: it clears the
 * activity fields, then removes and drops each listener.
 */
package com.welraria.yanqing.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View verCodeButtonView;
  private View loginButtonView;
  private View weiboView;
  private View wechatView;
  private View qqView;
  private View loginLockView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.btn_get_verfication, "field 'btn_verfication' and method 'onClick'");
    target.btn_verfication = Utils.castView(view, R.id.btn_get_verfication, "field 'btn_verfication'", Button.class);
    verCodeButtonView = view;
    // The debouncing listener ignores a repeat click that comes before the main thread has handled
    // the previous one, which guards the code and login buttons against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The non-clickable inputs use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_verfication, "field 'et_vercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_lock, "field 'rl_login_lock' and method 'onClick'");
    target.rl_login_lock = Utils.castView(view, R.id.rl_login_lock, "field 'rl_login_lock'", RelativeLayout.class);
    loginLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onClick'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weibo, "field 'rl_weibo' and method 'onClick'");
    target.rl_weibo = Utils.castView(view, R.id.rl_weibo, "field 'rl_weibo'", RelativeLayout.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of dereferencing the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_verfication = null;
    target.rl_wechat = null;
    target.et_phone = null;
    target.et_vercode = null;
    target.btn_login = null;
    target.rl_login_lock = null;
    target.rl_qq = null;
    target.rl_weibo = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were set to null just above.
    verCodeButtonView.setOnClickListener(null);
    verCodeButtonView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginLockView.setOnClickListener(null);
    loginLockView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
