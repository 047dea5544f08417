/*
 * Connects HeadSettingActivity's fields to views in its layout and routes taps on the OK and
 * cancel text views to the activity's onClick. The constructor fills the fields and attaches
 * listeners, and unbind reverses this. Unbind may run only once: a second call finds target null
 * and throws.
 */
package com.welraria.yanqing.ui.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.welraria.yanqing.weight.ImageClip.ClipViewLayout;

public class HeadSettingActivity_ViewBinding implements Unbinder {
  private HeadSettingActivity target;

  private View tvOkView;
  private View tvCancelView;

  public HeadSettingActivity_ViewBinding(final HeadSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cvlRect = Utils.findRequiredViewAsType(source, R.id.cvl_rect, "field 'cvlRect'", ClipViewLayout.class);
    // A required lookup throws an exception naming the field if the layout lacks this id, so the
    // layout ids and the fields must stay in step.
    View tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(tvOkView, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // Kept so that unbind can detach this view's listener later.
    this.tvOkView = tvOkView;
    // DebouncingOnClickListener suppresses rapid repeated taps before forwarding the click to the
    // activity.
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(tvCancelView, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    this.tvCancelView = tvCancelView;
    tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    HeadSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cvlRect = null;
    target.tv_ok = null;
    target.tv_cancel = null;

    // Removing the listeners drops the views' references to listeners that captured the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

  }
}
