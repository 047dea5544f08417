/*
 * Fills MarketFragment's seven bound view fields from the inflated layout and sends clicks on the
 * four header views to its onClick, which switches on the view id. The constructor performs the
 * binding. unbind clears the fields and the listeners, and it may be called only once.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Keeps the fragment and the four clickable views from construction until unbind.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * This and the next three fields hold the clickable views, so unbind can detach the listeners
   * that capture target.
   */
  private View viewIbClassify;

  private View viewEtSearch;

  private View viewIbShoppingCart;

  private View viewIbNewMessage;

  /**
   * Each view is required, so a layout missing any of these ids throws here with the quoted field
   * description. The clickable views are cast into fields and also given debounced listeners.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_classify, "field 'ib_classicfy' and method 'onClick'");
    target.ib_classicfy = Utils.castView(view, R.id.ib_classify, "field 'ib_classicfy'", ImageButton.class);
    viewIbClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shopping_cart, "field 'ib_shopping_cart' and method 'onClick'");
    target.ib_shopping_cart = Utils.castView(view, R.id.ib_shopping_cart, "field 'ib_shopping_cart'", ImageButton.class);
    viewIbShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_new_message, "field 'ib_message' and method 'onClick'");
    target.ib_message = Utils.castView(view, R.id.ib_new_message, "field 'ib_message'", ImageButton.class);
    viewIbNewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the loading layout are only assigned to fields and get no listener.
    target.recycleview_market = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_market'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  /**
   * Nulling target first makes a repeated call throw at the check above instead of failing on the
   * already-null view fields.
   */
  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_content = null;
    target.ib_classicfy = null;
    target.et_search = null;
    target.ib_shopping_cart = null;
    target.ib_message = null;
    target.recycleview_market = null;
    target.loadingLayout = null;

    // Removing the listeners drops the views' references to the fragment, which each listener
    // captured.
    viewIbClassify.setOnClickListener(null);
    viewIbClassify = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewIbShoppingCart.setOnClickListener(null);
    viewIbShoppingCart = null;
    viewIbNewMessage.setOnClickListener(null);
    viewIbNewMessage = null;
  }
}
