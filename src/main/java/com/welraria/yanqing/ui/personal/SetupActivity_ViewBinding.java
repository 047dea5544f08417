/*
 * Binds the settings activity's fields to the views under the given root and sends clicks from
 * five of them to the activity's onClick. The constructor finds each required view by id, stores
 * it in the activity, and, for clickable views, keeps it here and attaches a debouncing listener.
 * rl_bind, tv_mobile, tv_title and tv_nickname are bound without listeners. unbind nulls every
 * bound field, then detaches and drops the five listeners, and throws if called a second time.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  /**
   * The five view fields are kept only so unbind can detach the listeners attached below.
   */
  private View viewIbBack;

  private View viewCivHeadImg;

  private View viewRlNickname;

  private View viewRlPwd;

  private View viewTvLoginout;

  /**
   * Each findRequiredView or findRequiredViewAsType throws if its id is missing from the layout,
   * with the description naming the field in the error.
   */
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar image is clickable, and a click reaches onClick, which opens the photo popup.
    view = Utils.findRequiredView(source, R.id.civ_head_img, "field 'civ_head_img' and method 'onClick'");
    target.civ_head_img = Utils.castView(view, R.id.civ_head_img, "field 'civ_head_img'", ImageView.class);
    viewCivHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'onClick'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_bind gets a view reference but no click listener, so clicks on it do nothing through this
    // binding.
    target.rl_bind = Utils.findRequiredViewAsType(source, R.id.rl_bind, "field 'rl_bind'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rl_pwd' and method 'onClick'");
    // The description passed to castView is empty, so a wrong view type here gives an error
    // message without the field's name.
    target.rl_pwd = Utils.castView(view, R.id.rl_pwd, "", RelativeLayout.class);
    viewRlPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tv_loginout' and method 'onClick'");
    target.tv_loginout = Utils.castView(view, R.id.tv_loginout, "field 'tv_loginout'", TextView.class);
    viewTvLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.civ_head_img = null;
    target.tv_mobile = null;
    target.rl_nickname = null;
    target.rl_bind = null;
    target.rl_pwd = null;
    target.tv_loginout = null;
    target.tv_nickname = null;

    // Detaching the listeners drops their captured reference to the activity, so a late click
    // cannot call onClick after unbind.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewCivHeadImg.setOnClickListener(null);
    viewCivHeadImg = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlPwd.setOnClickListener(null);
    viewRlPwd = null;
    viewTvLoginout.setOnClickListener(null);
    viewTvLoginout = null;
  }
}
