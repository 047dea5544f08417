/*
 * Connects a StudyInfoActivity to its layout: the constructor looks up the web view, title text,
 * progress bar and two image buttons under the given root view and stores them in the activity's
 * fields, sending both button clicks to the activity's single onClick. A later call to unbind
 * nulls those fields and detaches both click listeners, and it can run only once.
 */
package com.welraria.yanqing.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.tencent.smtt.sdk.WebView;

public class StudyInfoActivity_ViewBinding implements Unbinder {
  private StudyInfoActivity target;

  /**
   * The button views are kept here, and not only in the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View viewIbBack;

  private View viewIbRight;

  public StudyInfoActivity_ViewBinding(final StudyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    // The debouncing listener passes the click on to doClick, which hands the clicked view to
    // onClick, so both buttons share one handler on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
    viewIbRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgressBar, "field 'webProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StudyInfoActivity target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of running
    // the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.ib_back = null;
    target.tv_title = null;
    target.ib_right = null;
    target.webProgressBar = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIbRight.setOnClickListener(null);
    viewIbRight = null;
  }
}
