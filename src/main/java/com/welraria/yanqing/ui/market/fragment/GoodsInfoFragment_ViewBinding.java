/*
 * Connects the views of an inflated goods-detail layout to the fields of GoodsInfoFragment and
 * routes clicks on five of them to the fragment's onClick, then undoes all of it in unbind. The
 * constructor looks up each view by id in the given root and casts it to the field's type. The
 * five clickable views are also kept in this class's own fields, so unbind can later detach their
 * listeners. The constructor must run first, and unbind may run only once after it.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welraria.yanqing.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the fragment from construction until unbind; as an Unbinder it is the handle the caller
 * uses to release the bindings.
 */
public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * A null value here is how unbind tells that the bindings were already cleared.
   */
  private GoodsInfoFragment target;

  /**
   * This and the next four fields keep the clickable views, so unbind can remove the listeners
   * that capture target.
   */
  private View viewCivShopImg;

  private View viewTvFollow;

  private View viewRlCollection;

  private View viewTvAddCart;

  private View viewBtnBuy;

  /**
   * Every lookup is "required": in ButterKnife a missing id throws, and the quoted description
   * names the field in the error, so a layout without any of these ids fails here rather than
   * later.
   */
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; it is looked up once and then both cast
    // into the field and given a listener.
    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_shop_img, "field 'civ_shop_img' and method 'onClick'");
    target.civ_shop_img = Utils.castView(view, R.id.civ_shop_img, "field 'civ_shop_img'", ImageView.class);
    viewCivShopImg = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first one
    // has been handled; all five listeners call the same target.onClick, which must branch on v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_workshop_brief = Utils.findRequiredViewAsType(source, R.id.tv_workshop_brief, "field 'tv_workshop_brief'", TextView.class);
    target.tv_workshop_address = Utils.findRequiredViewAsType(source, R.id.tv_workshop_address, "field 'tv_workshop_address'", TextView.class);
    target.tv_works_number = Utils.findRequiredViewAsType(source, R.id.tv_works_number, "field 'tv_works_number'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.layout_suit = Utils.findRequiredViewAsType(source, R.id.layout_suit, "field 'layout_suit'", LinearLayout.class);
    target.gv_suit = Utils.findRequiredViewAsType(source, R.id.gv_suit, "field 'gv_suit'", RecyclerView.class);
    target.layout_product = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layout_product'", LinearLayout.class);
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", RecyclerView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onClick'");
    target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id is tv_add_cart, but it fills the field tv_add_shopcart; the description
    // strings use the field name, so errors report tv_add_shopcart.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tv_add_shopcart' and method 'onClick'");
    target.tv_add_shopcart = Utils.castView(view, R.id.tv_add_cart, "field 'tv_add_shopcart'", TextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views are only assigned to fields and get no listener, so unbind just nulls
    // them.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.bga_view = Utils.findRequiredViewAsType(source, R.id.bga_view, "field 'bga_view'", BGABanner.class);
  }

  /**
   * Clears target before anything else, so a second call hits the null check and throws instead of
   * touching the already-null view fields.
   */
  @Override
  public void unbind() {
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the view hierarchy.
    target.tv_name = null;
    target.tv_price = null;
    target.tv_stock = null;
    target.civ_shop_img = null;
    target.tv_shop_name = null;
    target.tv_follow = null;
    target.tv_workshop_brief = null;
    target.tv_workshop_address = null;
    target.tv_works_number = null;
    target.tv_fans_num = null;
    target.layout_suit = null;
    target.gv_suit = null;
    target.layout_product = null;
    target.gv_product = null;
    target.wv_content = null;
    target.iv_collection = null;
    target.rl_collection = null;
    target.tv_add_shopcart = null;
    target.btn_buy = null;
    target.layoutTop = null;
    target.layoutBottom = null;
    target.bga_view = null;

    // Each listener captured the final target, so detaching it stops the views from keeping the
    // fragment reachable.
    viewCivShopImg.setOnClickListener(null);
    viewCivShopImg = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
