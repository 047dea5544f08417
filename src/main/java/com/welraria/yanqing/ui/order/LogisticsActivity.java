/*
 * Fills in the carrier name, the recipient details and a list of tracking entries from a
 * LogisticsBean that the presenter fetches. The order id and express number come from the intent
 * and the user id comes from UserManager; these three values and a fixed 1 go into a single
 * presenter call. The back arrow and the system back key both leave through finishSlideOutRight.
 */
package com.welraria.yanqing.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.order.LogisticsAdapter;
import com.welraria.yanqing.contract.LogisticsView;
import com.welraria.yanqing.entity.LogisticsBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.LogisticsPresenter;
import com.welraria.yanqing.storage.UserManager;

/**
 * Shows shipping details for one order. The request runs once from onCreate, and the result
 * arrives in onSuccess or onFailed.
 */
@RequiresPresenter(value = LogisticsPresenter.class)
public class LogisticsActivity extends AbstractMvpActivitiy<LogisticsView, LogisticsPresenter> implements LogisticsView {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.lv_logistics)
    ListView lv_logistics;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    /**
     * These defaults hold only until onCreate overwrites all three fields, which happens before
     * the request is sent.
     */
    private int userId = 0;
    private int orderId = 0;
    private String expressNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Reads an int extra "id" and a string extra "express_no"; OrderDetailsActivity sends both.
        // The personal tab's 拍卖记录 row sends none: order 0, which the server refuses.
        orderId = intent.getIntExtra("id", 0);
        // getStringExtra returns null when the extra is absent, so expressNo can reach the
        // presenter as null despite its empty-string default.
        expressNo = intent.getStringExtra("express_no");
        userId = UserManager.getInstance().getUserId(this);
        tv_title.setText("物流信息");
        loadLogistics();

    }

    private void loadLogistics() {
        // This dialog is dismissed in both onSuccess and onFailed, so each request needs exactly one
        // of those callbacks.
        showProgressDialog("loading");
        // The final argument is always 1 from this screen.
        getMvpPresenter().getLogistics(userId, orderId, expressNo, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;

        }
    }

    @Override
    public void onSuccess(LogisticsBean logistics) {
        dismissProgressDialog();
        // A null bean closes the dialog but leaves every field blank and shows no message.
        if (logistics != null) {
            tv_express_name.setText(logistics.getCom());
            // getList() returns one recipient object, not a collection. Its name and address are
            // shown with label prefixes, and its phone number is shown as it is.
            if (logistics.getList() != null) {
                tv_name.setText("收货人:" + logistics.getList().getName());
                tv_address.setText("收货地址:" + logistics.getList().getAddress());
                tv_mobile.setText(logistics.getList().getTel());
            }

            // getData() is read without a null check, so the presenter must supply a list. An
            // empty list leaves the ListView without an adapter, so no rows appear.
            if (logistics.getData().size() > 0) {
                LogisticsAdapter adapter = new LogisticsAdapter(this, logistics.getData());
                lv_logistics.setAdapter(adapter);
            }


        }
    }

    @Override
    public void onFailed(String string) {
        dismissProgressDialog();
        // The presenter's message is shown unchanged.
        showToast(string);
    }
}
