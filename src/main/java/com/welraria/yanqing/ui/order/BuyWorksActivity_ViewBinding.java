/*
 * Binds BuyWorksActivity's view fields to views found by id inside a source view and routes clicks
 * on the back button, address row and submit button to its onClick. The constructor must run
 * before any field is used. unbind reverses it, nulling each field and detaching the three click
 * listeners, whose views it keeps for that purpose.
 */
package com.welraria.yanqing.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyWorksActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the already-unbound check.
   */
  private BuyWorksActivity target;

  /**
   * Kept, like the two fields below, only so unbind can remove the listener it set.
   */
  private View ibBackView;

  private View rlAddressView;

  private View btnSubmitView;

  public BuyWorksActivity_ViewBinding(final BuyWorksActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the text names the field for that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count_quantity = Utils.findRequiredViewAsType(source, R.id.tv_count_quantity, "field 'tv_count_quantity'", TextView.class);
    target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up as a plain View first, because the same view also needs a click listener after the
    // cast.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyWorksActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.civ_head_img = null;
    target.tv_creator = null;
    target.iv_image = null;
    target.tv_goods_name = null;
    target.tv_price = null;
    target.tv_count_quantity = null;
    target.tv_count_price = null;
    target.tv_freight = null;
    target.tv_total_price = null;
    target.tv_title = null;
    target.ib_back = null;
    target.rl_address = null;
    target.tv_remark = null;
    target.tv_quantity = null;
    target.btn_submit = null;

    // Listeners are removed so the views no longer reference the activity through onClick.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
