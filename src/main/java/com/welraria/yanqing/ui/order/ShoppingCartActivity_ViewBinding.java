/*
 * Looks up each of the activity's view fields by id inside a given root view and routes clicks on
 * seven of them to the activity's single onClick. Each lookup fails with a message naming the
 * field when the view is missing or has the wrong type. The clickable views are also kept here so
 * unbind can remove their listeners. unbind clears every field and listener and may run only once;
 * a second call throws.
 */
package com.welraria.yanqing.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * These references exist only so unbind can detach the click listeners from the same views.
   */
  private View ibBackView;
  private View btnRightView;
  private View btnPayView;
  private View cbChoseAllView;
  private View tvDeleteAllView;
  private View btnAddCollectionView;
  private View btnDeleteView;

  /**
   * The binding object keeps the activity in target until unbind; each required view is stored
   * straight into the activity's field.
   */
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is fetched once as a plain View and then cast, because the same object is both
    // stored in the activity field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // A DebouncingOnClickListener suppresses further clicks that arrive in quick succession, so a
    // rapid double tap on buttons such as pay or delete reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.elv_list = Utils.findRequiredViewAsType(source, R.id.elv_list, "field 'elv_list'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_chose_all, "field 'cb_chose_all' and method 'onClick'");
    target.cb_chose_all = Utils.castView(view, R.id.cb_chose_all, "field 'cb_chose_all'", CheckBox.class);
    cbChoseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_manager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layout_manager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tv_delete_all' and method 'onClick'");
    target.tv_delete_all = Utils.castView(view, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
    tvDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_collection, "field 'btn_add_collection' and method 'onClick'");
    target.btn_add_collection = Utils.castView(view, R.id.btn_add_collection, "field 'btn_add_collection'", Button.class);
    btnAddCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    // The binding is taken into a local variable before the field is cleared, so the fields below
    // can still be reset through it.
    ShoppingCartActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field in the activity so it no longer points at views from this
    // layout.
    target.tv_title = null;
    target.ib_back = null;
    target.btn_right = null;
    target.elv_list = null;
    target.btn_pay = null;
    target.tv_count_price = null;
    target.cb_chose_all = null;
    target.layout_manager = null;
    target.tv_delete_all = null;
    target.btn_add_collection = null;
    target.btn_delete = null;
    target.loadingLayout = null;

    // Removes each click listener before dropping the view, since those listeners hold a reference
    // to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    cbChoseAllView.setOnClickListener(null);
    cbChoseAllView = null;
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
    btnAddCollectionView.setOnClickListener(null);
    btnAddCollectionView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
