/*
 * Connects a CommentFragment to its layout: the constructor finds the loading layout, recycler
 * view and tag flow layout under the given root and assigns them to the fragment's fields, and
 * unbind nulls them, once only.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recycleview_comment = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_comment'", RecyclerView.class);
    target.tag_flowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tag_flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recycleview_comment = null;
    target.tag_flowlayout = null;
  }
}
