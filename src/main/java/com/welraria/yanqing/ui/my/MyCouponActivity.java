/*
 * Lists the current user's coupons in a RecyclerView and uses the MyCouponPresenter attached
 * through @RequiresPresenter to fetch them. onCreate binds the views and sets up an empty list,
 * then asks the presenter for coupons using the decrypted user id. The presenter answers through
 * onSuccess or onFailure from CouponListView. The loading indicator shown before the request is
 * hidden in both callbacks, and the LoadingLayout status then shows the data, the empty state or
 * the error state.
 */
package com.welraria.yanqing.ui.my;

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
import com.welraria.yanqing.adapter.personal.MyCouponDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CouponListView;
import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.MyCouponPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(MyCouponPresenter.class)
public class MyCouponActivity extends AbstractMvpActivitiy<CouponListView, MyCouponPresenter> implements CouponListView {

    @BindView(R.id.rv_List)
    RecyclerView recycleview_my_coupon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private MyCouponDataAdapter adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        this.tv_title.setText("我的优惠券");
        initRecycler();

        loadCoupons();
    }

    private void loadCoupons() {
        // Paired with hideLoading in onSuccess and onFailure, so one of those callbacks must
        // arrive for the indicator to close.
        showLoading("loading");
        // The user id comes from UserManager through the application context and is decrypted
        // before it goes to the presenter.
        getMvpPresenter().getCoupon(UserManager.getInstance().getDecryptedUserId(YQApp.getContext()));
    }

    private void initRecycler() {
        adapter = new MyCouponDataAdapter(R.layout.item_my_coupon);
        recycleview_my_coupon.setAdapter(adapter);
        recycleview_my_coupon.setLayoutManager(new LinearLayoutManager(this));
        // Starts in Success so the RecyclerView is visible while still empty; a callback changes
        // the status later.
        loadingLayout.setStatus(LoadingLayout.Success);
    }


    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(List<CouponBean> data) {
        hideLoading();
        // A null list and an empty list both mean no coupons and show the Empty state. Otherwise
        // the items are appended to whatever the adapter already holds.
        if (data != null && data.size() > 0) {
            adapter.addData(data);
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
        // After the toast shows the presenter's message, the Error status replaces the list.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }
}
