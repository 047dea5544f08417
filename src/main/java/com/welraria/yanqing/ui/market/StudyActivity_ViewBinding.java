/*
 * Binds StudyActivity's five views from the layout and routes taps on ib_back to its onClick(View)
 * through a debouncing listener; unbind() clears those fields and that listener, and throws if
 * called a second time.
 */
package com.welraria.yanqing.ui.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  private View viewBack;

  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The field recycleview_study is filled from id rv_list; the names differ, so both sides must
    // be kept in step.
    target.recycleview_study = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_study'", RecyclerView.class);
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // The back view is cast as an ImageView, matching the activity field's declared type.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recycleview_study = null;
    target.swipe_content = null;
    target.ib_back = null;
    target.tv_title = null;

    // Only the back view has a listener, so only it needs detaching.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
