/*
 * Binds ThemeListActivity's layout views to its fields and routes taps on the back image to its
 * onClick. The constructor looks up each view by id and fails if one is missing or of the wrong
 * type. unbind reverses every assignment and detaches the listener, and it may run only once.
 */
package com.welraria.yanqing.ui.culture;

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

public class ThemeListActivity_ViewBinding implements Unbinder {
  private ThemeListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View ibBackView;

  public ThemeListActivity_ViewBinding(final ThemeListActivity target, View source) {
    this.target = target;

    View view;
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recycleview_theme = Utils.findRequiredViewAsType(source, R.id.recycleview_theme, "field 'recycleview_theme'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so one burst reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContent = null;
    target.loadingLayout = null;
    target.recycleview_theme = null;
    target.tv_title = null;
    target.ib_back = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
