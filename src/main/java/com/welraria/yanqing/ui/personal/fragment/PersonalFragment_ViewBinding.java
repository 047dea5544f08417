/*
 * Connects PersonalFragment to the views of its layout. The constructor looks up each id in the
 * root view it is given and stores the view in the matching fragment field. For the twenty
 * clickable views it also installs a DebouncingOnClickListener that forwards the click to the
 * fragment's onClick. Those clickable views are kept in private fields of their own, so unbind can
 * detach the listeners after the fragment's fields are cleared. unbind may run only once: it drops
 * the target, nulls all thirty-two view fields of the fragment, then removes every listener.
 */
package com.welraria.yanqing.ui.personal.fragment;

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

/**
 * Implements Unbinder so that the object returned by ButterKnife.bind can later release every view
 * the fragment holds.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind sets it to null, where null means
   * the bindings are already cleared.
   */
  private PersonalFragment target;

  /**
   * Each of these fields holds one clickable view exactly as it was found, apart from the
   * fragment's own field for it. This lets unbind still reach the view to remove its listener.
   */
  private View ibRightSetupView;

  private View ibRightMessageView;

  private View tvFollowView;

  private View tvFansView;

  private View tvShareView;

  private View tvCollectionView;

  private View btnIntegralMarketView;

  private View rlRecordView;

  private View rlMyOrdersView;

  private View rlReceiveView;

  private View rlMyCouponView;

  private View rlCustomerSevView;

  private View rlAuctionView;

  private View rlClearMemoryView;

  private View rlAboutView;

  private View rlShareRegisterView;

  private View rlPaymentView;

  private View rlDeliveryView;

  private View rlReceiptView;

  private View rlEvaluationView;

  /**
   * source is the root view the fragment inflated in onCreateView. findRequiredView and
   * findRequiredViewAsType throw an IllegalStateException when an id is missing from that view.
   * The quoted description, such as "field 'tv_title'", names the member in that error message.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // A view with no click handler is found and cast to the field's type in a single call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Reused for each clickable view in turn; after each block its value has also been copied into
    // the matching private field.
    View view;
    // Clickable views take two steps: the raw View is found once, cast for the fragment field, and
    // kept as a plain View for removing the listener later.
    view = Utils.findRequiredView(source, R.id.ib_right_setup, "field 'ib_right_setup' and method 'onClick'");
    target.ib_right_setup = Utils.castView(view, R.id.ib_right_setup, "field 'ib_right_setup'", ImageView.class);
    ibRightSetupView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and the fragment's onClick picks its
        // branch from that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right_message, "field 'ib_right_message' and method 'onClick'");
    target.ib_right_message = Utils.castView(view, R.id.ib_right_message, "field 'ib_right_message'", ImageView.class);
    ibRightMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four counters from here on are both text targets and tap targets. bindUserInfo writes a
    // count into each one, and a tap opens the matching list screen.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_fans shows "<count>\t粉丝" after binding and opens the fans screen when tapped.
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'onClick'");
    target.tv_fans = Utils.castView(view, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are display only and get no listener. Their contents come from bindUserInfo
    // and, for the avatar and nickname, also from onResume.
    target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_regit_type = Utils.findRequiredViewAsType(source, R.id.tv_regit_type, "field 'tv_regit_type'", TextView.class);
    // castView checks the found view against Button, the declared type of the fragment field, and
    // throws if the layout uses an incompatible view type.
    view = Utils.findRequiredView(source, R.id.btn_integral_market, "field 'btn_integral_market' and method 'onClick'");
    target.btn_integral_market = Utils.castView(view, R.id.btn_integral_market, "field 'btn_integral_market'", Button.class);
    btnIntegralMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only coupon text, filled with the available-coupon count.
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'onClick'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_orders, "field 'rl_my_orders' and method 'onClick'");
    target.rl_my_orders = Utils.castView(view, R.id.rl_my_orders, "field 'rl_my_orders'", RelativeLayout.class);
    rlMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive, "field 'rl_receive' and method 'onClick'");
    target.rl_receive = Utils.castView(view, R.id.rl_receive, "field 'rl_receive'", RelativeLayout.class);
    rlReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "field 'rl_my_coupon' and method 'onClick'");
    target.rl_my_coupon = Utils.castView(view, R.id.rl_my_coupon, "field 'rl_my_coupon'", RelativeLayout.class);
    rlMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on this row opens the fragment's call dialog. tv_customer, bound just below, supplies
    // the number through its hint.
    view = Utils.findRequiredView(source, R.id.rl_customer_sev, "field 'rl_customer_sev' and method 'onClick'");
    target.rl_customer_sev = Utils.castView(view, R.id.rl_customer_sev, "field 'rl_customer_sev'", RelativeLayout.class);
    rlCustomerSevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auction, "field 'rl_auction' and method 'onClick'");
    target.rl_auction = Utils.castView(view, R.id.rl_auction, "field 'rl_auction'", RelativeLayout.class);
    rlAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on this row starts Glide's disk-cache clear on a worker thread and shows a toast.
    view = Utils.findRequiredView(source, R.id.rl_clear_memory, "field 'rl_clear_memory' and method 'onClick'");
    target.rl_clear_memory = Utils.castView(view, R.id.rl_clear_memory, "field 'rl_clear_memory'", RelativeLayout.class);
    rlClearMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // A tap on this row shows the share popup, anchored to the fragment's root view.
    view = Utils.findRequiredView(source, R.id.rl_share_register, "field 'rl_share_register' and method 'onClick'");
    target.rl_share_register = Utils.castView(view, R.id.rl_share_register, "field 'rl_share_register'", RelativeLayout.class);
    rlShareRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four order-status rows from here on is clickable and is followed by its badge
    // TextView, which only displays a count and takes no taps.
    view = Utils.findRequiredView(source, R.id.rl_payment, "field 'rl_payment' and method 'onClick'");
    target.rl_payment = Utils.castView(view, R.id.rl_payment, "field 'rl_payment'", RelativeLayout.class);
    rlPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Badge for the payment row. Its visibility is set by bindUserInfo from the pending-payment
    // count.
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delivery, "field 'rl_delivery' and method 'onClick'");
    target.rl_delivery = Utils.castView(view, R.id.rl_delivery, "field 'rl_delivery'", RelativeLayout.class);
    rlDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_deliver_num, "field 'tvDeliveryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_receipt, "field 'rl_receipt' and method 'onClick'");
    target.rl_receipt = Utils.castView(view, R.id.rl_receipt, "field 'rl_receipt'", RelativeLayout.class);
    rlReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiptNum = Utils.findRequiredViewAsType(source, R.id.tv_receipt_num, "field 'tvReceiptNum'", TextView.class);
    // Last of the clickable views. After this block all twenty listener-bearing views have been
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_evaluation, "field 'rl_evaluation' and method 'onClick'");
    target.rl_evaluation = Utils.castView(view, R.id.rl_evaluation, "field 'rl_evaluation'", RelativeLayout.class);
    rlEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final binding. Once the constructor returns, every BindView field of the fragment is set,
    // because any missing view would already have thrown.
    target.tvEvaluaNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_num, "field 'tvEvaluaNum'", TextView.class);
  }

  /**
   * Order matters: the guard, then the target, then the fragment's fields, then the listeners.
   * Afterwards the fragment's view fields are null, so any fragment code that touches them throws
   * a NullPointerException.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the guard above rejects any later call even if this one fails
    // partway through.
    this.target = null;

    // Nulling these drops the fragment's references to the view tree, so the views can be
    // collected while the fragment itself lives on.
    target.tv_title = null;
    target.ib_right_setup = null;
    target.ib_right_message = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.tv_share = null;
    target.tv_collection = null;
    target.civ_head_img = null;
    target.tv_nickname = null;
    target.tv_integral = null;
    target.tv_regit_type = null;
    target.btn_integral_market = null;
    target.tv_coupon = null;
    target.rl_record = null;
    target.rl_my_orders = null;
    target.rl_receive = null;
    target.rl_my_coupon = null;
    target.rl_customer_sev = null;
    target.tv_customer = null;
    target.rl_auction = null;
    target.rl_clear_memory = null;
    target.rl_about = null;
    target.tv_version = null;
    target.rl_share_register = null;
    target.rl_payment = null;
    target.tvPayNum = null;
    target.rl_delivery = null;
    target.tvDeliveryNum = null;
    target.rl_receipt = null;
    target.tvReceiptNum = null;
    target.rl_evaluation = null;
    target.tvEvaluaNum = null;

    // Each listener is an anonymous class that holds the fragment. Removing it and nulling the
    // kept view breaks the link from the view back to the fragment.
    ibRightSetupView.setOnClickListener(null);
    ibRightSetupView = null;
    ibRightMessageView.setOnClickListener(null);
    ibRightMessageView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    btnIntegralMarketView.setOnClickListener(null);
    btnIntegralMarketView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    rlMyOrdersView.setOnClickListener(null);
    rlMyOrdersView = null;
    rlReceiveView.setOnClickListener(null);
    rlReceiveView = null;
    rlMyCouponView.setOnClickListener(null);
    rlMyCouponView = null;
    rlCustomerSevView.setOnClickListener(null);
    rlCustomerSevView = null;
    rlAuctionView.setOnClickListener(null);
    rlAuctionView = null;
    rlClearMemoryView.setOnClickListener(null);
    rlClearMemoryView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlShareRegisterView.setOnClickListener(null);
    rlShareRegisterView = null;
    rlPaymentView.setOnClickListener(null);
    rlPaymentView = null;
    rlDeliveryView.setOnClickListener(null);
    rlDeliveryView = null;
    rlReceiptView.setOnClickListener(null);
    rlReceiptView = null;
    // This is the last kept view; after this line the binding object holds no references to either
    // the fragment or its views.
    rlEvaluationView.setOnClickListener(null);
    rlEvaluationView = null;
  }
}
