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

public class FollowFamousFragment_ViewBinding implements Unbinder {
  private FollowFamousFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type, so the layout must
   * hold all three ids.
   */
  public FollowFamousFragment_ViewBinding(FollowFamousFragment target, View source) {
    this.target = target;

    target.listView_famous_follow = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'listView_famous_follow'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowFamousFragment target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind return early.
    this.target = null;

    target.listView_famous_follow = null;
    target.loadingLayout = null;
    target.swipeContent = null;
  }

}
