package com.welraria.yanqing.ui.my.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  /**
   * Fills the fragment's three view fields from source by id, passing the view class each field
   * expects.
   */
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.swipe_content = b_2.a(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    target.loadingLayout = b_2.a(source, R.id.layout_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.rv_list = b_2.a(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }
}
