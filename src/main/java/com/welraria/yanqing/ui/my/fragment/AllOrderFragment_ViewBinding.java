/*
 * Fills the three view fields of AllOrderFragment from the inflated layout by id, and sets them
 * back to null on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different type.
 */
package com.welraria.yanqing.ui.my.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_order'", RecyclerView.class);
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order = null;
    target.swipe_content = null;
    target.layout_loading = null;
  }
}
