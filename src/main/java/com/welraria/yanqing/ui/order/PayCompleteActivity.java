/*
 * Shows the result of a completed payment. onCreate reads orderId from the starting intent and the
 * user id from UserManager, then asks PayCompletePresenter for the order. The presenter answers
 * through onSuccess or onFailed. onSuccess fills in the contact, address, order number, time, paid
 * total and item list, with the items rendered by OrderDetailsDataAdapter. The buttons either
 * close this screen, close it together with ConfirmOrderActivity, or first open
 * OrderDetailsActivity for the same order.
 */
package com.welraria.yanqing.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.order.OrderDetailsDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.contract.OrderDetailView;
import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.PayCompletePresenter;
import com.welraria.yanqing.weight.FinishActivityManager;

/**
 * Payment-success screen. It loads the order from the presenter by orderId and shows it with the
 * amount paid for it.
 */
@RequiresPresenter(value = PayCompletePresenter.class)
public class PayCompleteActivity extends AbstractMvpActivitiy<OrderDetailView, PayCompletePresenter> implements OrderDetailView {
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
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.ib_back)
    ImageView ib_back;//返回图标
    @BindView(R.id.tv_back_main)
    TextView tv_back_main;
    @BindView(R.id.tv_see_order)
    TextView tv_see_order;
    @BindView(R.id.lv_order)
    RecyclerView lv_order;

    /**
     * Holds the order's line items. It is created in initViews, so it exists before any presenter
     * callback arrives.
     */
    private OrderDetailsDataAdapter adapter = null;
    private int userId = 0;
    private int orderId = 0;
    private Intent intent = null;
    private OrderDetail orderDetail = null;
    /**
     * Amount shown in tv_total_price, taken from the order's actual paid value.
     */
    private double totalPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initViews and loadOrderInfo run, because both write to bound
        // fields.
        initWindow();
        setContentView(R.layout.activity_pay_complete);
        ButterKnife.bind(this);
        intent = getIntent();
        // The starting intent must carry extras. An absent orderId reads as 0.
        orderId = intent.getExtras().getInt("orderId");
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        initViews();
        loadOrderInfo();
    }

    //展示总价格
    private void showTotalPrice() {
        // Concatenating a double uses Java's default formatting, so 12.5 shows as ¥12.5 and 12 as
        // ¥12.0.
        tv_total_price.setText("¥" + totalPrice);
    }

    //请求订单详情
    private void loadOrderInfo() {
        // The loading indicator is hidden again in both onSuccess and onFailed.
        showLoading("loading");
        getMvpPresenter().getOrderInfo(userId, orderId);
    }

    private void initViews() {
        tv_title.setText("支付成功");
        adapter = new OrderDetailsDataAdapter(R.layout.item_order_details);
        lv_order.setAdapter(adapter);
        lv_order.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSuccess(OrderDetail order) {
        hideLoading();
        // A null order is treated as a failure and leaves the previous contents on screen.
        if (order != null) {
            orderDetail = order;
            // Existing items are cleared first so a repeated callback does not append the list
            // twice. The new items are added in showOrderInfo.
            adapter.getData().clear();
            showOrderInfo();
        } else {
            showToast("获取订单详情失败");
        }
    }

    private void showOrderInfo() {
        tv_name.setText(orderDetail.getContract());
        tv_mobile.setText(orderDetail.getTele());
        // Address parts are joined with no separator, so province, city, district and street run
        // together after the label.
        tv_address.setText("收货地址:" + orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getDistrict() + orderDetail.getAddress());
        tv_order_number.setText("订单编号:" + orderDetail.getOrder_no());
        tv_order_time.setText("下单时间:" + orderDetail.getCreated_at());
        // The total is what was paid for the order, after any coupon.
        totalPrice = orderDetail.getActual_paid();
        showTotalPrice();
        //条目展示
        if (orderDetail.getList().size() > 0) {
            adapter.addData(orderDetail.getList());
        }
    }

    @Override
    public void onFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.ib_back, R.id.tv_back_main, R.id.tv_see_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                exitActivity();
                break;
            case R.id.tv_back_main:
                // Also asks FinishActivityManager to finish ConfirmOrderActivity before closing
                // this screen.
                FinishActivityManager.getManager().finishActivity(ConfirmOrderActivity.class);
                exitActivity();
                break;
            case R.id.tv_see_order:
                // Reuses the intent field for the new screen and passes the same orderId under the
                // key this screen read it from. The order screen is opened before this screen and
                // ConfirmOrderActivity are finished.
                intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                openActivity(intent);
                FinishActivityManager.getManager().finishActivity(ConfirmOrderActivity.class);
                exitActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the base class's exitActivity.
        super.onBackPressed();
        exitActivity();
    }
}
