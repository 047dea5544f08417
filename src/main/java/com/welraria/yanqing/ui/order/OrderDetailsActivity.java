/*
 * Shows one order and the actions its status allows. The detail is fetched on every onResume and
 * rendered by bindOrderDetail. Paying goes through a popup that chooses WeChat or Alipay, a
 * presenter request that builds pay info, and then the matching SDK; the Alipay result comes back
 * on a background thread, is handed to a main-thread Handler, mapped to a toast, and followed by a
 * reload. Cancelling asks for confirmation, calls the presenter, then sets a result and finishes.
 * The logistics views open LogisticsActivity with the order's id and express number.
 */
package com.welraria.yanqing.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.order.OrderDetailsDataAdapter;
import com.welraria.yanqing.alipay.PayResult;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.OrderActionView;
import com.welraria.yanqing.dialog.PayPopupWindow;
import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.OrderDetailsPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.wechat.PayState;

import java.util.Map;

/**
 * 订单详情
 */
@RequiresPresenter(value = OrderDetailsPresenter.class)
public class OrderDetailsActivity extends AbstractMvpActivitiy<OrderActionView, OrderDetailsPresenter> implements OrderActionView {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.lv_order)
    RecyclerView lv_order;
    @BindView(R.id.tv_count_quantity)
    TextView tv_count_quantity;
    @BindView(R.id.tv_count_price)
    TextView tv_count_price;
    @BindView(R.id.rl_hint_order)
    RelativeLayout rl_hint_order;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_chat_toshop)
    TextView tv_chat_toshop;
    @BindView(R.id.tv_logistics)
    TextView tv_logistics;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_confirm_receipt)
    TextView tv_confirm_receipt;
    @BindView(R.id.tv_close_order)
    TextView tv_close_order;
    @BindView(R.id.rl_logstic)
    RelativeLayout rl_logstic;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_to_send)
    TextView tv_to_send;

    /**
     * Created in initViews; bindOrderDetail appends the order's items to it.
     */
    private OrderDetailsDataAdapter adapter = null;
    private int userId = 0;
    /**
     * Read from the intent and used only to fetch the detail; the close, pay and logistics actions
     * use orderDetail.getId() instead.
     */
    private int orderId = 0;
    /**
     * Reused as the launch intent for LogisticsActivity and as the result intent when the order is
     * closed.
     */
    private Intent intent = null;
    /**
     * Stays null until the first successful load; of the click handlers, only the logistics branch
     * checks it for null.
     */
    private OrderDetail orderDetail = null;
    private PayPopupWindow payDialog = null;
    /**
     * Set by the popup callback just before the pay-info request, then read in
     * onCallbackPayMoneyBuilder to choose the SDK, so the most recently chosen method decides the
     * route.
     */
    private String payType = "";
    /**
     * Passed as the result code of setResult when the order is closed, so the caller can see that
     * outcome.
     */
    public static final int REQUEST_CODE = 0X02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        intent = getIntent();
        // The intent must carry extras; a missing "orderId" key reads as 0.
        orderId = intent.getExtras().getInt("orderId");
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        initViews();
        // The dialog opens here, but the load starts in onResume, which always follows onCreate.
        // onSuccess or onFailed dismisses it.
        showProgressDialog("loading");
    }

    private void loadOrderDetail() {
        getMvpPresenter().getOrderInfo(userId, orderId);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen returns to the foreground, for example after
        // LogisticsActivity or after a payment, so the status and buttons stay current. Only the
        // first load runs with the dialog opened in onCreate.
        super.onResume();
        loadOrderDetail();
    }

    private void initViews() {
        tv_title.setText("订单详情");
        adapter = new OrderDetailsDataAdapter(R.layout.item_order_details);
        lv_order.setAdapter(adapter);
        lv_order.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    private void bindOrderDetail() {
        tv_name.setText(orderDetail.getContract());
        tv_mobile.setText(orderDetail.getTele());
        // The four address parts are joined with no separators between them.
        tv_address.setText("收货地址:" + orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getDistrict() + orderDetail.getAddress());
        tv_order_number.setText("订单编号:" + orderDetail.getOrder_no());
        tv_order_time.setText("下单时间:" + orderDetail.getCreated_at());
        // For example, an amount of 3 gives "共3件商品\t\t合计:", and the price view then shows "¥"
        // followed by actual_paid.
        tv_count_quantity.setText("共" + orderDetail.getAmount() + "件商品\t\t合计:");
        tv_count_price.setText("¥" + orderDetail.getActual_paid());
        if (orderDetail.getList() != null && orderDetail.getList().size() > 0) {
            // addData appends, which is why onSuccess clears the adapter before calling this
            // method.
            adapter.addData(orderDetail.getList());
        }
        // Every branch sets all seven action views, so a reload never leaves a button from the
        // previous status showing. Status 1 shows pay and close, status 3 shows only logistics,
        // and 2, 4 and any other value hide all seven.
        switch (orderDetail.getStatus()) {
            case 1:
                tv_pay.setVisibility(View.VISIBLE);
                tv_close_order.setVisibility(View.VISIBLE);
                tv_chat_toshop.setVisibility(View.GONE);
                tv_confirm_receipt.setVisibility(View.GONE);
                tv_to_send.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.GONE);
                break;
            case 2:
                tv_chat_toshop.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.GONE);
                tv_to_send.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                tv_confirm_receipt.setVisibility(View.GONE);
                break;
            case 3:
                tv_confirm_receipt.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.VISIBLE);
                tv_chat_toshop.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                tv_to_send.setVisibility(View.GONE);
                break;
            case 4:
                tv_pay.setVisibility(View.GONE);
                tv_to_send.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_chat_toshop.setVisibility(View.GONE);
                tv_confirm_receipt.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                break;
            default:
                tv_confirm_receipt.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_chat_toshop.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.GONE);
                tv_to_send.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                break;

        }
    }


    @Override
    public void onFailed(String error) {
        // Closes the progress dialog and shows the error text as received.
        dismissProgressDialog();
        showToast(error);
    }


    @OnClick({R.id.ib_back, R.id.rl_logstic, R.id.tv_logistics, R.id.tv_close_order, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.tv_close_order:

                // "否" only dismisses the dialog. "确定" opens a cancelable progress dialog and asks
                // the presenter to close the order by its server id; success arrives in
                // onCallbackCloseOrder.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("是否取消该订单?")
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCancelableProgressDialog("loading..");
                        getMvpPresenter().closeOrder(userId, orderDetail.getId());
                    }
                }).show();
                break;
            case R.id.tv_pay:
                showPayDialog();
                break;
            case R.id.rl_logstic:
            // The row and the text both open logistics, but only once a detail has loaded and
            // Tools.isNull reports an express number; otherwise the tap does nothing.
            case R.id.tv_logistics:
                if (orderDetail != null && !Tools.isNull(orderDetail.getExpress_no())) {
                    intent = new Intent(this, LogisticsActivity.class);
                    intent.putExtra("id", orderDetail.getId());
                    intent.putExtra("express_no", orderDetail.getExpress_no());
                    startActivityWithAnim(intent);
                }
                break;
            default:
                break;
        }
    }

    private void showPayDialog() {
        // The popup and its callbacks are built once and reused. The callbacks read orderDetail
        // when tapped, not when created, so they always use the latest loaded detail.
        if (payDialog == null) {
            payDialog = new PayPopupWindow(this);
            payDialog.setListener(new PayPopupWindow.PayCallback() {
                @Override
                public void onClose() {
                    payDialog.dismiss();
                }

                @Override
                public void onWechatPay() {
                    // The two pay callbacks differ only in payType; each sends the order id, order
                    // number, method and Tools.getHostIP() to the presenter, then closes the
                    // popup.
                    showProgressDialog("loading...");
                    payType = "微信";
                    getMvpPresenter().payMoneyBuilder(userId, orderDetail.getId(), orderDetail.getOrder_no(), payType, Tools.getHostIP());
                    payDialog.dismiss();
                }

                @Override
                public void onAlipayPay() {
                    showProgressDialog("loading...");
                    payType = "支付宝";
                    getMvpPresenter().payMoneyBuilder(userId, orderDetail.getId(), orderDetail.getOrder_no(), payType, Tools.getHostIP());
                    payDialog.dismiss();
                }
            });
        }
        View view = getWindow().getDecorView();
        // The popup is anchored to the window's decor view, at the bottom-left, with no offset.
        payDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void onCallbackPayMoneyBuilder(String payInfo) {
        dismissProgressDialog();
        // Empty pay info stops here with a retry message, and payType keeps its value until the
        // next choice.
        if (Tools.isNull(payInfo)) {
            showToast("预付单生成失败,请重试");
            return;
        }
        switch (payType) {
            case "支付宝":
                startAlipay(payInfo);//调用支付宝
                break;
            case "微信":
                // Only the Alipay route reports back through handler; for WeChat, payInfo goes to
                // PayState and no result returns to this class.
                PayState.pay(payInfo);//调用微信
                break;
            default:
                break;
        }


    }

    @Override
    public void onCallbackCloseOrder() {
        // The result is set before finishing, so the caller receives REQUEST_CODE along with an
        // empty intent.
        showToast("已取消该订单");
        intent = new Intent();
        setResult(REQUEST_CODE, intent);
        finishSlideOutRight();

    }

    private void startAlipay(final String info) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // posted to handler with what = 1, and the UI work happens back on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Logy.d(payResult.getResultStatus() + "," + msg.obj.toString());
                    payResult.parseResult();
                    Logy.d("resultInfo======" + msg.obj.toString());
                    int state = -1;
                    String resultStatus = payResult.getResultStatus();
                    // The first switch maps the status string to a small code, and the second
                    // switch picks the toast. For example, "9000" becomes 0 and shows "支付成功", and
                    // "6001" becomes 4. "6004" becomes 6, which has no toast case and falls to the
                    // same "发生未知错误" message as unlisted strings, which become -1.
                    switch (resultStatus) {
                        // 判断resultStatus 为9000则代表支付成功
                        case "9000":
                            state = 0;
                            break;
                        case "8000":
                            state = 1;
                            break;
                        case "4000":
                            state = 2;
                            break;
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // "6001"为用户取消，"6002"为网络连接出错，"5000"为已存在的订单
                        default:
                            state = -1;
                            break;

                        case "6004":
                            state = 6;
                            break;
                        case "6001":
                            state = 4;
                            break;
                        case "6002":
                            state = 5;
                            break;
                        case "5000":
                            state = 3;
                            break;
                    }
                    switch (state) {
                        case 0:
                            showToast("支付成功");
                            break;
                        case 1:
                            showToast("订单正在处理中");
                            break;
                        case 2:
                            showToast("订单支付失败,请重试");
                            break;
                        case 3:
                            showToast("此订单已生成");
                            break;
                        case 4:
                            showToast("用户取消了支付");
                            break;
                        case 5:
                            showToast("网络连接出错");
                            break;
                        default:
                            showToast("发生未知错误");
                            break;
                    }

                    break;
                }

                default:
                    break;
            }
            // The detail is reloaded after every message, whatever the pay outcome.
            loadOrderDetail();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pay-result message still queued, so handleMessage does not run for it after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(OrderDetail detail) {
        dismissProgressDialog();
        // A null detail shows an error toast and keeps any earlier orderDetail. A non-null detail
        // replaces the field, empties the list and then rebinds it, so repeated loads do not
        // duplicate rows.
        if (detail != null) {
            orderDetail = detail;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            bindOrderDetail();

        } else {
            showToast("获取订单详情失败");
        }

    }

    public void onCallbackLogistics() {
        // Only closes the progress dialog; nothing is rendered.
        dismissProgressDialog();
    }
}
