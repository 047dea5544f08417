/*
 * Binds WorksSpecialListActivity's five view fields from source and forwards clicks on ib_back to
 * the activity's onClick; unbind nulls those fields, removes the listener, and throws if called a
 * second time.
 */
package com.welraria.yanqing.ui.culture.works;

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

public class WorksSpecialListActivity_ViewBinding implements Unbinder {
  private WorksSpecialListActivity target;

  /**
   * Held so unbind can remove the listener after the activity's ib_back field has been nulled.
   */
  private View viewIbBack;

  public WorksSpecialListActivity_ViewBinding(final WorksSpecialListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // Cast to ImageView here, so the layout's ib_back must be an ImageView or a subclass of it.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorksSpecialListActivity target = this.target;
    // Clearing target first makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.swipeContent = null;
    target.lv_list = null;
    target.loadingLayout = null;
    target.ib_back = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
