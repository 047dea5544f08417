/*
 * Shows the checkout screen for the order groups passed in the launch intent and runs the pay flow
 * from start to end. onCreate sums the item prices and asks for coupons. onResume asks for the
 * address, and that answer leads to a freight request, which sets the payable total that a chosen
 * coupon then lowers. Submit opens the pay chooser, which places the order, asks for a prepay
 * string and hands it to WeChat through PayState or to Alipay on a worker thread. Each pay outcome
 * opens the completion page, opens the order details page, or keeps this page open for a retry.
 */
package com.welraria.yanqing.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welraria.yanqing.R;
import com.welraria.yanqing.alipay.PayResult;
import com.welraria.yanqing.adapter.order.OrderAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CheckoutView;
import com.welraria.yanqing.dialog.CouponPopupWindow;
import com.welraria.yanqing.dialog.PayPopupWindow;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.entity.OrderNo;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.ConfirmOrderPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.personal.AddressManagerActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;
import com.welraria.yanqing.wechat.PayState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单页面
 */
@RequiresPresenter(ConfirmOrderPresenter.class)
public class ConfirmOrderActivity extends AbstractMvpActivitiy<CheckoutView,ConfirmOrderPresenter> implements CheckoutView{


    @BindView(R.id.tv_name)
    TextView tv_name;//收货人

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;//手机号码

    @BindView(R.id.tv_address)
    TextView tv_address;//地址

    @BindView(R.id.tv_freight)
    TextView tv_freight;//运费

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;//优惠券

    @BindView(R.id.tv_count_price)
    TextView tv_count_price;//总价格

    @BindView(R.id.ib_back)
    ImageView ib_back;//返回键

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;//地址栏

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;//优惠券

    @BindView(R.id.lv_order)
    ListView lv_order;//商品

    @BindView(R.id.btn_submit)
    Button btn_submit;//提交按钮


    /**
     * The adapter is built on this same list object, so it is filled in place with addAll and then
     * notifyDataSetChanged, never replaced.
     */
    private final List<OrderBean> orderList=new ArrayList<>();
    private OrderAdapter orderAdapter=null;

    private ReceivAddressBean address=null;
    private UserBean user=null;
    /**
     * Reused for the incoming launch intent and for every outgoing intent, so it holds whichever
     * was set last.
     */
    private Intent intent=null;
    private PayPopupWindow payChooseDialog = null;
    private CouponPopupWindow couponDialog = null;

    /**
     * Copied from the "type" extra in initData and sent as "from" in the order request.
     */
    private String from="";

    /**
     * Sum of all item amounts. commodityType is overwritten for each item, so it ends as the type
     * of the last item.
     */
    private int commodityCount=0;
    private String commodityType="";
    /**
     * Only a default. initData replaces it with the "categoryType" extra before loadCoupon sends
     * it.
     */
    private String categoryType="fair";
    /**
     * Stays 0 until onSuccess stores the id of the placed order. Every redirect to the details or
     * completion page sends this value as "orderId".
     */
    private int orderId=0;

    /**
     * Built as a field while the activity is created on the main thread, so handleMessage runs
     * there. Only what 1, the Alipay result posted by payByAlipay, is handled.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            int result=-1;
            switch (msg.what){
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult=new PayResult((Map<String,String>)msg.obj);
                    Logy.d(payResult.getResultStatus()+","+msg.obj.toString());
                    payResult.parseResult();
                    Logy.d("resultInfo======"+msg.obj.toString());
                    // The status string maps one to one onto local codes 0 to 6. Any status not
                    // listed falls to -1 and only shows the unknown-error toast.
                    String payRes=payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (payRes){
                        case "9000":
                            result=0;
                            break;
                        case "8000":
                            result=1;
                            break;
                        case "4000":
                            result=2;
                            break;
                        case "5000":
                            result=3;
                            break;
                        case "6001":
                            result=4;
                            break;
                        case "6002":
                            result=5;
                            break;
                        case "6004":
                            result=6;
                            break;
                        default:
                            result=-1;
                            break;
                    }
                    // Codes 2, 3 and 4 open OrderDetailsActivity and finish, because the order
                    // already exists on the server and orderId was set in onSuccess. Code 0 opens
                    // PayCompleteActivity. Codes 1 and 5 and the rest keep this page open so the
                    // user can retry.
                    switch (result){
                        case 0:
                            showToast("支付成功");
                            //跳转到支付完成界面
                            intent=new Intent(ConfirmOrderActivity.this, PayCompleteActivity.class);
                            intent.putExtra("orderId",orderId);
                            startActivityWithAnim(intent);
                            finishWithAnim();
                            break;
                        case 1:
                            showToast("订单正在处理中..");
                            break;
                        case 2:
                            showToast("订单支付失败,请重试");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishWithAnim();
                            break;
                        case 3:
                            showToast("此订单已生成");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishWithAnim();
                            break;
                        case 4:
                            showToast("用户取消了支付");
                            startOrderActivity(OrderDetailsActivity.class);
                            finishWithAnim();
                            break;
                        case 5:
                            showToast("网络连接出错,请重试");
                            break;
                        default:
                            showToast("发生未知错误,请重试");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Computed once in initData and also sent to getCoupon as the order amount.
     */
    private double goodsPrice;//商品总费用
    private double totalPrice;//总费用(含运费)
    /**
     * Stays null when the order list is empty, and "ids" is then null in the request.
     */
    private List<Integer> commodityIds;//商品id集合

    /**
     * Set by the pay chooser right before submitOrder. onPayBuilder switches on the same two
     * labels, so the strings must match exactly in both places.
     */
    private String payType="";//支付方式
    /**
     * 0 means no coupon and is sent as "fid".
     */
    private int couponId=0;
    private CouponBean coupon;//所选优惠券,运费重算合计时再减

    /**
     * Starts c with the current orderId but does not finish this page; each caller calls
     * finishWithAnim itself.
     */
    private void startOrderActivity(Class c) {
        intent=new Intent(ConfirmOrderActivity.this, c);
        intent.putExtra("orderId",orderId);
        startActivityWithAnim(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        setStatusBarTranslucent();
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        FinishActivityManager.getManager().addActivity(this);
        // Order matters: initView creates the adapter and loads user before initData calls
        // notifyDataSetChanged, and initData sets goodsPrice and categoryType before loadCoupon
        // sends them. The address is requested in onResume instead, which also runs after
        // onCreate.
        initView();
        initCouponDialog();
        initData();
        //获取优惠券
        loadCoupon();
        //检查电话权限
        checkPhonePermission();
    }


    private void initData() {
        //获取所选订单
        intent=getIntent();
        from=intent.getExtras().getString("type");//用于区分是从哪进行购买的
        categoryType=intent.getExtras().getString("categoryType");
        // Unchecked cast: the "orderList" extra must hold a Collection of OrderBean.
        orderList.addAll((Collection<OrderBean>)intent.getExtras().get("orderList"));
        orderAdapter.notifyDataSetChanged();
        // Example: one group with items priced 10 × 2 and 5 × 1 gives goodsPrice 25.0,
        // commodityCount 3, both ids in commodityIds and the second item's type, and the label
        // shows "¥25.0".
        if (orderList.size()>0){
            commodityIds=new ArrayList<>();
            for (int i = 0; i <orderList.size() ; i++) {
                List<CommidityBean> list=orderList.get(i).getShop().getList();
                for (int j = 0; j < list.size(); j++) {
                    goodsPrice+=list.get(j).getPrice()* list.get(j).getAmount();//商品总费用
                    Logy.d("======="+list.get(j).getId());
                    commodityIds.add(list.get(j).getId());//商品id
                    commodityCount+=list.get(j).getAmount();//商品数量
                    commodityType=list.get(j).getType();//商品类别
                }
            }
            // This label shows goods only. onCallbackFreight replaces it once freight is known.
            tv_count_price.setText("¥"+goodsPrice);
        }
    }

    private void initView() {
        tv_title.setText("确认订单");
        orderAdapter=new OrderAdapter(ConfirmOrderActivity.this,orderList);
        lv_order.setAdapter(orderAdapter);
        // Almost every request and callback on this page calls user.getId(), so user has to be
        // loaded here before initData and loadCoupon run.
        user= UserManager.getInstance().getUser(YQApp.getContext());

    }

    private void loadAddress(){
        int userId=user.getId();
        // The address request passes the id through DecryptionUtil.deCode, while getCoupon,
        // placeOrder and getFreight get the raw id.
        getMvpPresenter().getAddress(DecryptionUtil.deCode(userId));
    }

    private void loadCoupon(){
        int userId=user.getId();
        getMvpPresenter().getCoupon(userId,categoryType,goodsPrice);
    }

    @Override
    protected void onResume(){
        super.onResume();
        //获取用户地址
        switch (PayState.state){
            case 2:
                PayState.state=0;
                startOrderActivity(OrderDetailsActivity.class);
                finishWithAnim();
                break;
            case 1:
                //跳转到支付完成界面
                intent=new Intent(ConfirmOrderActivity.this,PayCompleteActivity.class);
                intent.putExtra("orderId",orderId);
                startActivityWithAnim(intent);
                PayState.state=0;
                finishWithAnim();
                break;
            case -1:
                PayState.state=0;
                startOrderActivity(OrderDetailsActivity.class);
                finishWithAnim();
                break;
            default:
                loadAddress();
                break;
        }

    }

    @OnClick({R.id.ib_back,R.id.btn_submit,R.id.rl_address,R.id.rl_coupon})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_address://选择地址
                // No result is read back from this screen. The choice takes effect through the
                // address reload in onResume.
                startActivityWithAnim(new Intent(this,AddressManagerActivity.class));
                break;
            case R.id.btn_submit://提交订单
                // The address text is empty only when onCallbackAddress found no addresses, or
                // showReceiveAddress did not fill it in. That gate keeps the pay dialog closed
                // until an address is shown.
                if (!Tools.isNull(tv_address.getText().toString().trim())){
                    //选择支付方式
                    showPayChooseDialog();
                }else{
                    showToast("请添加您的收货地址");
                }
                break;
            case R.id.ib_back://返回
                finishWithAnim();
                break;
            case R.id.rl_coupon:
                showCouponPopup();
                break;
        }
    }

    //生成订单
    private void submitOrder() {
        // The loading indicator stays up through onSuccess until onPayBuilder or onFailed hides
        // it, except on the missing-cid path below. The request sends the keys ids, aid, fid,
        // amount, type and from.
        showLoading("loading");
        int userId=user.getId();
        Map<String,Object> map=new HashMap<>();
        map.put("ids",commodityIds);
        // An address bean without a cid, such as the empty bean onCallbackAddress falls back to,
        // stops the order here.
        if (!Tools.isNull(address.getCid())){
            map.put("aid",address.getCid());
        }else{
            showToast("请选择地址");
            hideLoading();
            return;
        }
        map.put("fid",couponId);
        map.put("amount",commodityCount);
        map.put("type",commodityType);
        map.put("from",from);
        getMvpPresenter().placeOrder(userId,map);
    }

    /**
     * Type 1 subtracts the discount from totalPrice. Any other type multiplies totalPrice by the
     * discount and labels it as discount × 10. For example, 0.8 on 100 gives 80, labelled about
     * 8折. totalPrice stays 0 until freight arrives, and onCallbackFreight takes the chosen coupon
     * off again. A null coupon keeps the previous coupon, and the dialog closes either way.
     */
    private void initCouponDialog() {
        // Built once in onCreate. Its coupon list is filled later by onCallbackCoupon.
        couponDialog = new CouponPopupWindow(this);
        couponDialog.setListener(new CouponPopupWindow.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected(CouponBean couponBean) {
                if (couponBean != null){
                    // couponId goes into the order request. coupon is kept so onCallbackFreight
                    // can apply it again to a new total.
                    couponId=couponBean.getId();
                    coupon=couponBean;

                    //选择优惠后重新计算最终价格
                    if (couponBean.getType()==1){//折价券(减)
                        tv_coupon.setText("减" + couponBean.getDiscount());
                        tv_count_price.setText(Tools. m2Double(totalPrice - couponBean.getDiscount()));
                    }else{//折扣券(打折)
                        tv_coupon.setText(couponBean.getDiscount() *10 + "折优惠");
                        tv_count_price.setText(Tools. m2Double(totalPrice *  couponBean.getDiscount()));
                    }
                }
                couponDialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnim();
    }

    /**
     * 优惠券
     */
    private void showCouponPopup() {
        // The window's decor view is the anchor, so the popup opens at the bottom of the whole
        // screen.
        View view = getWindow().getDecorView();
        couponDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only a toast appears when a rationale applies; otherwise the permission is requested with
     * code 6. The pay flow on this page does not wait for the answer.
     */
    private void checkPhonePermission(){
        //检查电话方面权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 检查是否有权限申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                showToast("需要您授权权限才能支付");
            } else {
                ActivityCompat.requestPermissions(this
                        ,new String[]{Manifest.permission.READ_PHONE_STATE}
                        , 6);
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * map is wrapped in a message with what 1 and handed to messageHandler, which parses it on the
     * main thread.
     */
    private void payByAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showPayChooseDialog() {
        // The chooser is built on first use and reused. Each pay choice sets payType before
        // submitOrder because onPayBuilder reads it after the server replies, and the dialog
        // closes as soon as the request starts.
        if (payChooseDialog == null){
            payChooseDialog = new PayPopupWindow(this);
            payChooseDialog.setListener(new PayPopupWindow.PayCallback() {
                @Override
                public void onClose() {
                    payChooseDialog.dismiss();
                }

                @Override
                public void onWechatPay() {
                    payType="微信";
                    submitOrder();

                    payChooseDialog.dismiss();
                }


                @Override
                public void onAlipayPay() {
                    payType="支付宝";
                    submitOrder();
                    payChooseDialog.dismiss();

                }
            });
        }
        View view = getWindow().getDecorView();
        payChooseDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void onSuccess(OrderNo orderNo) {
        if (orderNo != null){
            //获取预付款单
            showLoading("正在生成预付单");
            orderId=orderNo.getId();
            getMvpPresenter().payMoneyBuilder(user.getId(),orderNo.getId(),orderNo.getOrder_no(),payType, Tools.getHostIP());
        }else{
            showToast("下单失败,请重试~");
        }
    }

    @Override
    public void onPayBuilder(String payInfo) {
        hideLoading();
        if (Tools.isNull(payInfo)){
            showToast("预付单生成失败,请重试");
        }else{
            // 开支付
            switch(payType){
                case "微信":
                    // The WeChat result comes back through PayState.state and is read in onResume
                    // when this page shows again.
                    PayState.pay(payInfo);
                    break;
                case "支付宝":
                    payByAlipay(payInfo);
                    break;
            }
        }
    }

    @Override
    public void onFailed(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * 地址回调
     */
    @Override
    public void onCallbackAddress(List<ReceivAddressBean> addressList) {
        // Picks the first entry whose is_default is 1, e.g. [a(0), b(1), c(0)] gives b. When none
        // matches, address ends as a new empty ReceivAddressBean instead of null, so
        // showReceiveAddress shows its toast.
        if (addressList!=null &&addressList.size()>0){
            //遍历地址列表，查找默认地址
            for (int i = 0; i < addressList.size(); i++) {
                address=new ReceivAddressBean();
                if (addressList.get(i).getIs_default() == 1){
                    address=addressList.get(i);
                    break;
                }
            }
            //显示默认收货人信息
            showReceiveAddress(address);
        }else{
            //提示添加地址
            tv_name.setText("您还没有收货人,点击此处前往添加");
            tv_mobile.setText("");
            tv_address.setText("");
        }
    }

    @Override
    public void onCallbackCoupon(List<CouponBean> listCoupon) {
        // A null or empty list leaves the coupons the dialog already had.
        hideLoading();
        if (listCoupon != null && listCoupon.size() > 0){
            couponDialog.setCoupons(listCoupon);
        }
    }

    @Override
    public void onCallbackFreight(double freight) {
        Logy.d("运费:" + freight);
        hideLoading();
        try {
            tv_freight.setText("¥"+ freight);
            totalPrice=goodsPrice+freight;
            tv_count_price.setText("¥"+ Tools.m2Double(totalPrice));
            // A chosen coupon still counts, e.g. after the address screen reloads the freight.
            if (coupon != null){
                tv_count_price.setText(Tools.m2Double(coupon.getType()==1 ? totalPrice - coupon.getDiscount()
                        : totalPrice * coupon.getDiscount()));
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //显示默认地址
    private void showReceiveAddress(ReceivAddressBean address) {
        // The labels are filled only when the bean has address text. Freight is requested in both
        // cases.
        if (address != null &!Tools.isNull(address.getAddress())){
            tv_name.setText("收货人:" + address.getName());
            tv_address.setText("收货地址:" + address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress());
            tv_mobile.setText(address.getPhone());
        } else {
            showToast("请选择一个默认收货地址");
        }
        //获取运费
        showLoadingDialog("loading");
        // The freight request uses the address's province. onCallbackFreight hides the loading
        // dialog and sets the total.
        getMvpPresenter().getFreight(user.getId(),address.getProvince_id());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call in onCreate. Removing the handler's messages drops any
        // Alipay result still queued for this page.
        FinishActivityManager.getManager().finishActivity(this);
        //清除消息队列
        messageHandler.removeCallbacksAndMessages(null);
    }

}
