/*
 * Binds the goods-list activity's views for ButterKnife. The constructor looks up each view by id
 * in the given root and stores it in the activity's field. It wires six of those views to the
 * activity's single onClick(View) through debouncing listeners, and keeps them in its own fields
 * so unbind() can detach those listeners later. unbind() may run once after construction; it
 * clears every activity field it set and every listener it attached.
 */
package com.welraria.yanqing.ui.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * These six fields hold the same views as the matching activity fields, typed as View, so
   * unbind() can still reach them after the activity fields are nulled.
   */
  private View viewSort;

  private View viewPriceSort;

  private View viewSwitchList;

  private View viewBack;

  private View viewShoppingCart;

  private View viewScreen;

  /**
   * Each lookup throws IllegalStateException, quoting its description, when the id is absent from
   * source, and castView throws when the view is of another class. A layout missing any of these
   * eleven ids therefore fails here rather than later on a null field.
   */
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onClick'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    viewSort = view;
    // All six listeners forward to the same target.onClick(v), which must tell the views apart by
    // v.getId(); the debouncing wrapper briefly ignores further clicks after one is delivered, so
    // a double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_sort, "field 'tv_price_sort' and method 'onClick'");
    target.tv_price_sort = Utils.castView(view, R.id.tv_price_sort, "field 'tv_price_sort'", TextView.class);
    viewPriceSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_switch_list, "field 'ib_switch_list' and method 'onClick'");
    target.ib_switch_list = Utils.castView(view, R.id.ib_switch_list, "field 'ib_switch_list'", ImageButton.class);
    viewSwitchList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shopping_cart, "field 'ib_shopping_cart' and method 'onClick'");
    target.ib_shopping_cart = Utils.castView(view, R.id.ib_shopping_cart, "field 'ib_shopping_cart'", ImageButton.class);
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The field recycle_goods is filled from the view with id rv_list; the names differ, so
    // renaming either side means updating this line.
    target.recycle_goods = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycle_goods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'll_screen' and method 'onClick'");
    target.ll_screen = Utils.castView(view, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    viewScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind() throws here instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_sort = null;
    target.tv_price_sort = null;
    target.iv_price_sort = null;
    target.ib_switch_list = null;
    target.swipe_content = null;
    target.ib_back = null;
    target.ib_shopping_cart = null;
    target.loadingLayout = null;
    target.recycle_goods = null;
    target.ll_screen = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer refers back to the activity.
    viewSort.setOnClickListener(null);
    viewSort = null;

    viewPriceSort.setOnClickListener(null);
    viewPriceSort = null;

    viewSwitchList.setOnClickListener(null);
    viewSwitchList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;

    viewScreen.setOnClickListener(null);
    viewScreen = null;
  }
}
