/*
 * Assigns CustomizedFragment's three annotated view fields from the inflated root in the
 * constructor and clears them in unbind. A missing or mistyped id fails with IllegalStateException
 * naming the field.
 */
package com.welraria.yanqing.ui.customized;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class CustomizedFragment_ViewBinding implements Unbinder {
  private CustomizedFragment target;

  public CustomizedFragment_ViewBinding(CustomizedFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    target.recycleview_customized = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_customized'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizedFragment target = this.target;
    // Target is cleared first, so calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.swipe_content = null;
    target.recycleview_customized = null;
  }
}
