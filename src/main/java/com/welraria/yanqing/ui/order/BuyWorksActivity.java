/*
 * Checkout screen for buying a single work. It shows the work passed in the launching intent,
 * loads the user's addresses and the freight for the chosen province, and on submit offers WeChat
 * or Alipay in a bottom popup. The choice sets payType, then placeOrder sends a one-item order;
 * onSuccess stores the order id and asks for a prepay string, and onPayBuilder hands that string
 * to the Alipay SDK on a worker thread or to PayState.pay. Alipay results come back through
 * payResultHandler, while onResume reads the shared PayState.state flag. Every finished payment
 * path opens the completion or order-details screen carrying orderId.
 */
package com.welraria.yanqing.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welraria.yanqing.R;
import com.welraria.yanqing.alipay.PayResult;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.dialog.PayPopupWindow;
import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.entity.OrderNo;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.entity.WorksInfoBean;
import com.welraria.yanqing.contract.CheckoutView;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.wechat.PayState;
import com.welraria.yanqing.presenter.order.ConfirmOrderPresenter;
import com.welraria.yanqing.ui.personal.AddressManagerActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests go out through getMvpPresenter(), and answers come back through the CheckoutView
 * callbacks implemented below, all of which clear the loading indicator first.
 */
@RequiresPresenter(value = ConfirmOrderPresenter.class)
public class BuyWorksActivity extends AbstractMvpActivitiy<CheckoutView, ConfirmOrderPresenter> implements CheckoutView {

    /**
     * Holds the launching intent in onCreate, then is reassigned to each outgoing intent just
     * before it is started.
     */
    private Intent intent = null;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_count_quantity)
    TextView tv_count_quantity;
    @BindView(R.id.tv_count_price)
    TextView tv_count_price;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;


    /**
     * Built once by initPayDialog in onCreate; showPayDialog assumes it is already non-null.
     */
    private PayPopupWindow payDialog = null;
    /**
     * Read from the "uid" extra. It is decoded with DecryptionUtil only for getAddress and passed
     * as-is to getFreight, placeOrder and payMoneyBuilder.
     */
    private int userId = 0;
    /**
     * Set by onCallbackAddress; placeOrder reads its cid, so an order can only be sent after the
     * address list has answered.
     */
    private ReceivAddressBean receiverAddress = null;
    private WorksInfoBean worksInfo = null;

    /**
     * Starts as the work's price and becomes price plus freight once freight arrives; it is only
     * displayed, never sent. Example: price 99.0 and freight 10.0 give "¥109.0".
     */
    private double totalPrice = 0.00;
    /**
     * Stays 0 until onSuccess stores the new order's id; every later screen is opened with this
     * value under "orderId".
     */
    private int orderId = 0;
    /**
     * Empty until the popup sets it. onPayBuilder switches on it, and an empty value matches no
     * case, so nothing is launched.
     */
    private String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_buy_works);
        ButterKnife.bind(this);
        // The launching intent must carry an int under "uid" and a WorksInfoBean under "works";
        // showWorksInfo reads worksInfo straight away.
        intent = getIntent();
        userId = intent.getExtras().getInt("uid");
        worksInfo = (WorksInfoBean) intent.getExtras().get("works");

        tv_title.setText("确认订单");
        showWorksInfo();
        // The popup is built here so it exists before any submit click can call showPayDialog.
        initPayDialog();
    }

    /**
     * Quantity is fixed at one, so the subtotal label repeats the unit price, and totalPrice
     * equals that price until onCallbackFreight adds freight.
     */
    private void showWorksInfo() {
        YQApp.loadImageDiskCache(this, worksInfo.getCreator().getIcon(), civ_head_img);
        tv_creator.setText(worksInfo.getCreator().getName());
        YQApp.loadImageDiskCache(this, worksInfo.getPic(), iv_image);
        tv_goods_name.setText(worksInfo.getName());
        tv_price.setText("¥" + worksInfo.getPrice());

        tv_count_quantity.setText("共1件商品  合计:");
        tv_count_price.setText("¥" + worksInfo.getPrice());

        totalPrice = worksInfo.getPrice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on every return, from the address manager or from
        // payment, so the default branch reloads addresses each time.
        switch (PayState.state) {
            case 1:
                /**
                 * pay success
                 */
                intent = new Intent(BuyWorksActivity.this, PayCompleteActivity.class);
                intent.putExtra("orderId", orderId);
                startIntent(intent);

                // Resetting the shared flag before leaving means this result is handled only once.
                PayState.state = 0;
                finishActivity();
                return;
            // States -1 and 2 both go to order details, carrying the orderId saved in onSuccess.
            case -1:
            case 2:
                PayState.state = 0;
                startOrderActivity(OrderDetailsActivity.class);
                finishActivity();
                return;
            // Any other value, such as the 0 written by the branches above, means no pending
            // payment outcome, so the address list is fetched again.
            default:
                PayState.state = 0;
                showLoadingMessage("loading..");
                getMvpPresenter().getAddress(DecryptionUtil.deCode(userId));
                break;
        }
    }

    @OnClick({R.id.btn_submit, R.id.ib_back, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishActivity();
                break;
            case R.id.rl_address:
                // Returning from the address manager triggers onResume, which refreshes the shown
                // address and freight.
                startIntent(new Intent(BuyWorksActivity.this, AddressManagerActivity.class));
                break;
            case R.id.btn_submit:
                // tv_address is cleared when the user has no addresses, so this blocks ordering
                // until one exists.
                if (Tools.isNull(tv_address.getText().toString().trim())) {
                    showToast("请添加您的收货地址");
                    return;
                }
                /**
                 * pay
                 */
                showPayDialog();
                break;
        }

    }

    /**
     * 下单
     */
    private void placeOrder() {
        // Runs only from the popup callbacks, after payType is set. Example body: {ids:[worksId],
        // aid:cid, fid:0, amount:1, type:"works", from:"buy"}.
        showLoading("loading");
        Map<String, Object> hashMap = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(worksInfo.getId());
        hashMap.put("ids", ids);

        /**
         * 地址
         */
        if (!Tools.isNull(receiverAddress.getCid()))
            hashMap.put("aid", receiverAddress.getCid());
        else {
            // No request will answer in this branch, so the loading shown at the top is hidden
            // here.
            showToast("请选择地址");
            hideLoading();
            return;
        }

        hashMap.put("fid", 0);
        hashMap.put("amount", 1);
        hashMap.put("type", "works");
        hashMap.put("from", "buy");
        // The answer arrives in onSuccess, or in onFailed on error.
        getMvpPresenter().placeOrder(userId, hashMap);
    }

    /**
     * 生成订单成功
     *
     * @param orderNo
     */
    @Override
    public void onSuccess(OrderNo orderNo) {
        hideLoading();
        if (orderNo != null) {
            /**
             * 调用支付接口生成预付单
             */
            showLoading("正在生成预付单");
            // Stored before asking for the prepay string so the completion and details screens can
            // receive it whatever the payment outcome.
            orderId = orderNo.getId();
            // Sends the order's id and number, the chosen payType and the host IP; the prepay
            // string comes back in onPayBuilder.
            getMvpPresenter().payMoneyBuilder(userId, orderNo.getId(), orderNo.getOrder_no(), payType, Tools.getHostIP());
        } else {
            showToast("下单失败,请重试~");
        }
    }

    @Override
    public void onFailed(String msg) {
        // Shared failure callback for every presenter request, so it only clears loading and shows
        // the message.
        hideLoading();
        showToast(msg);
    }


    @Override
    public void onCallbackAddress(List<ReceivAddressBean> arrayList) {
        hideLoading();
        // receiverAddress is replaced by a new empty bean on each pass, so it ends as the first
        // entry with is_default 1, or as an empty bean if none has it.
        if (arrayList.size() > 0) {
            /**
             * 展示默认地址
             */
            for (int i = 0; i < arrayList.size(); i++) {
                receiverAddress = new ReceivAddressBean();
                if (arrayList.get(i).getIs_default() == 1) {
                    receiverAddress = arrayList.get(i);
                    break;
                }
            }
            showAddress(receiverAddress);

            /**
             * 查询运费
             */
            showLoadingMessage("loading");
            // Freight depends on the province; onCallbackFreight receives it and recomputes the
            // total.
            getMvpPresenter().getFreight(userId, receiverAddress.getProvince_id());
        } else {
            // An empty tv_address also makes the submit guard refuse ordering.
            tv_name.setText("您还没有收货人,点击此处前往添加");
            tv_mobile.setText("");
            tv_address.setText("");
        }
    }

    private void showAddress(ReceivAddressBean receivAddressBean) {
        /**
         * 如果没有设置地址,提示用户
         */
        boolean isDefaultAddress = receivAddressBean != null;
        // Labels are filled only when the street address is non-empty; otherwise the previous
        // labels stay and a toast asks for a default address.
        if (!Tools.isNull(receivAddressBean.getAddress()) & isDefaultAddress) {
            tv_name.setText("收货人:" + receivAddressBean.getName());
            tv_address.setText("收货地址:" + receivAddressBean.getProvince_name() + receivAddressBean.getCity_name() +
                    receivAddressBean.getArea_name() + receivAddressBean.getAddress());
            tv_mobile.setText(receivAddressBean.getPhone());
        } else {
            showToast("请选择一个默认收货地址");
        }
    }

    /**
     * 运费回调,合计价格
     *
     * @param freight
     */
    @Override
    public void onCallbackFreight(double freight) {
        hideLoading();

        tv_freight.setText("¥" + freight);
        // Always built from the work's price, not from the previous total, so repeated freight
        // answers don't accumulate.
        totalPrice = worksInfo.getPrice() + freight;
        tv_total_price.setText("¥" + totalPrice);
    }

    /**
     * 订单预付单额回调
     * 调起支付宝或微信支付
     * @param result
     */
    @Override
    public void onPayBuilder(String result) {
        hideLoading();
        // An empty prepay string stops here; the order already exists and orderId is kept.
        if (Tools.isNull(result)){
            showToast("预付单生成失败,请重试");
            return;
        }
        // Alipay is driven directly by the SDK below, while the WeChat string goes to PayState.pay
        // and its outcome is read from PayState.state when onResume runs.
        switch (payType){
            case "支付宝":
                startAlipay(result);
                break;
            case "微信":
                PayState.pay(result);
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void startAlipay(final String result) {
        // payV2 runs on a new thread, and its result map is posted as what=1 to payResultHandler,
        // which runs on the main thread where toasts and screen changes are made.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyWorksActivity.this);
                Map<String, String> resultMap = alipay.payV2(result, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = resultMap;
                payResultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private final Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult parses the SDK's result map, and its status code picks the branch
                    // below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logy.d(payResult.getResultStatus() + "," + msg.obj.toString());

                    String resultStatus = payResult.getResultStatus();
                    switch (resultStatus) {

                        // Only "9000" opens the completion screen; "4000", "5000" and "6001" open
                        // order details, and "8000", "6002" and unknown codes just show a toast
                        // and stay here.
                        case "9000":
                            showToast("支付成功");

                            intent = new Intent(BuyWorksActivity.this, PayCompleteActivity.class);
                            intent.putExtra("orderId", orderId);
                            startIntent(intent);

                            finishActivity();
                            break;
                        case "8000":
                            showToast("订单正在处理中..");
                            break;


                        case "4000":
                            showToast("订单支付失败,请重试");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishActivity();
                            break;

                        case "5000":
                            showToast("此订单已生成");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishActivity();
                            break;

                        case "6001":
                            showToast("用户取消了支付");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishActivity();
                            break;

                        case "6002":
                            showToast("网络连接出错,请重试");
                            break;


                        default:
                            showToast("发生未知错误,请重试");
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late payment result is not handled after the screen is gone.
        payResultHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Callers finish this screen right after, so the user lands on the opened screen with the
     * current orderId.
     */
    private void startOrderActivity(Class clazz) {
        intent = new Intent(BuyWorksActivity.this, clazz);
        intent.putExtra("orderId", orderId);
        startIntent(intent);
    }

    /**
     * 初始化,付款弹框
     */
    private void initPayDialog() {
        // Guard keeps a single popup and listener even if this is called again.
        if (payDialog == null) {
            payDialog = new PayPopupWindow(this);
            payDialog.setListener(new PayPopupWindow.PayCallback() {
                @Override
                public void onClose() {
                    payDialog.dismiss();
                }

                @Override
                public void onWechatPay() {
                    // payType must be set before placeOrder, because onPayBuilder switches on it
                    // when the prepay string arrives.
                    payType = "微信";
                    placeOrder();
                    payDialog.dismiss();
                }

                @Override
                public void onAlipayPay() {
                    payType = "支付宝";
                    placeOrder();
                    payDialog.dismiss();
                }
            });
        }
    }


    private void showPayDialog() {
        // The screen's own view, in the window, anchors the popup.
        View view = getWindow().getDecorView();
        // Shown along the bottom edge with zero offset, over the whole window.
        payDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Coupons play no part in this screen, so the callback does nothing.
     */
    @Override
    public void onCallbackCoupon(List<CouponBean> couponBean) {
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // finishActivity runs after the default back handling.
        super.onBackPressed();
        finishActivity();
    }
}
