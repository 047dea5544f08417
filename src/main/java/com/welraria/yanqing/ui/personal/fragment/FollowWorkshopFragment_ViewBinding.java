/*
 * Looks up the fragment's three views by id in the given root and stores them in its fields;
 * unbind clears them again.
 */
package com.welraria.yanqing.ui.personal.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class FollowWorkshopFragment_ViewBinding implements Unbinder {
  private FollowWorkshopFragment target;

  public FollowWorkshopFragment_ViewBinding(FollowWorkshopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // hold all three ids.
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.listView_follow = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'listView_follow'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FollowWorkshopFragment target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind return early.
    this.target = null;

    target.swipeContent = null;
    target.listView_follow = null;
    target.layout_loading = null;
  }

}
