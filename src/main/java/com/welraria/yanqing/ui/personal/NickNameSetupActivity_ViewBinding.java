/*
 * Binds the nickname activity's fields to the views under the given root and routes clicks on the
 * back button and the clear icon to the activity's onClick. The constructor finds each required
 * view by id and attaches debouncing listeners to the two clickable ones, keeping them here.
 * unbind nulls the activity fields and detaches and drops those two listeners. A second call to
 * unbind throws.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class NickNameSetupActivity_ViewBinding implements Unbinder {
  private NickNameSetupActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View viewIbBack;

  /**
   * Kept only so unbind can remove the clear icon's listener.
   */
  private View viewIvDelete;

  public NickNameSetupActivity_ViewBinding(final NickNameSetupActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A missing ib_back id makes findRequiredView throw, with the description naming both the
    // field and the onClick method.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameSetupActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.et_nickname = null;
    target.iv_delete = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
