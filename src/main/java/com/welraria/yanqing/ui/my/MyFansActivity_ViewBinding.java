/*
 * Connects MyFansActivity's annotated fields, namely the refresh container, list, LoadingLayout,
 * title and back button, to views under a root view, and routes back-button clicks to the
 * activity's onClick. The constructor fills every field and installs a debounced listener. unbind
 * clears them once and drops its references to the activity and the view.
 */
package com.welraria.yanqing.ui.my;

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

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  private View backView;

  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing or its view has a different type; the quoted string
    // names the field in that error.
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.listView_fans = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'listView_fans'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One view serves both the ib_back field and the onClick handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    // Debouncing collapses quick repeated clicks into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContent = null;
    target.listView_fans = null;
    target.loadingLayout = null;
    target.tv_title = null;
    target.ib_back = null;

    // Removing the listener drops the anonymous class's hold on the activity through the final
    // target parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}
