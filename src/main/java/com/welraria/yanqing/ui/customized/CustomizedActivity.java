/*
 * Shows one customised-goods campaign. gotoAc starts it with the campaign id, and onCreate binds
 * the views, reads the user id, builds the list and share popup, then asks CustomizedPresenter for
 * the campaign details. The presenter answers through onCallbackCustomized or onFailed. bindData
 * fills the header, countdown and item list and keeps status, endDate and imageUrl, which the
 * item-click and share handlers read later. Tapping an item opens CustomizedInfoActivity with
 * those values, and the share button opens a bottom popup whose choices build share payloads from
 * the displayed title and info.
 */
package com.welraria.yanqing.ui.customized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.customized.CustomizedListAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.contract.CustomizedView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.entity.CustomizedCommodity;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.customized.CustomizedPresenter;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.ui.share.SharePopupWindow.ShareListener;
import com.welraria.yanqing.utils.Tools;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CustomizedView so the presenter can call back; only onCallbackCustomized and onFailed
 * react here, while the list, commodity and collection callbacks do nothing.
 */
@RequiresPresenter(value = CustomizedPresenter.class)
public class CustomizedActivity extends AbstractMvpActivitiy<CustomizedView, CustomizedPresenter>implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CustomizedView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ib_right)
    ImageView ib_right;
    @BindView(R.id.rv_list)
    RecyclerView recycleview_customized;

    private CustomizedListAdapter listAdapter = null;
    /**
     * Campaign id taken from the launching intent's "id" extra; it is sent in the detail request
     * and appended to every share URL.
     */
    private int madeId = 0;
    private int userId = 0;
    private Intent intent = null;
    /**
     * endDate is set only when status is 2 and startDate only when status is 1; otherwise each
     * keeps its previous value, which is null at first.
     */
    private Date endDate, startDate;
    private SharePopupWindow sharePopup = null;
    /**
     * Status from the last bindData: 1 counts down to the start time, 2 counts down to the end
     * time, and any other value shows the finished text.
     */
    private int status = 0;
    /**
     * Set only for status 1 or 2, so a share of a campaign in any other state sends an empty image
     * URL.
     */
    private String imageUrl = "";

    /**
     * Callers should come through here, because onCreate reads getExtras().getInt("id") and
     * getExtras() returns null when the intent carries no extras at all.
     */
    public static void gotoAc(Activity activity, int id) {
        Intent intent = new Intent(activity, CustomizedActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_customized);
        ButterKnife.bind(this);
        // Read before loadData so the detail request carries the current user id.
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        intent = getIntent();
        // getInt returns 0 when the key is absent, so a wrongly named extra requests campaign 0
        // instead of failing.
        madeId = intent.getExtras().getInt("id");
        initViews();
        initShare();
        // Runs last because the presenter's answer calls bindData, which writes into the views and
        // adapter set up above.
        loadData();
    }

    private void loadData() {
        // The spinner stays until onCallbackCustomized or onFailed replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        getMvpPresenter().getMadeInfo(userId, madeId);
    }

    private void initViews() {
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setBackgroundResource(R.drawable.icon_share_2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview_customized.setLayoutManager(linearLayoutManager);
        listAdapter = new CustomizedListAdapter(R.layout.item_customzed_list);
        recycleview_customized.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        // Sets the initial state from connectivity only; loadData, called right after in onCreate,
        // switches it to Loading.
        if (Tools.isNetworkConnected(this)) {
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        // Reload from the error screen repeats the same detail request for the same user and
        // campaign.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
    }

    @Override
    @OnClick({R.id.ib_back, R.id.ib_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                goBack();
                break;
            case R.id.ib_right:
                showSharePopup();
                break;
        }
    }

    @Override
    public void onCallbackCustomized(CustomizedBean bean) {
        // Success is set even for a null bean, which leaves the header and list empty.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (bean != null) {
            bindData(bean);
        }
    }

    @Override
    public void onCallBackList(List<CustomizedBean> list) {

    }

    @Override
    public void onCallbackCommodity(CustomizedCommodity commodity) {

    }

    @Override
    public void onCallBackCollection(String msg) {

    }

    /**
     * Expects pre_start_time and pre_end_time to be non-null strings of at least ten characters;
     * only their first ten characters are shown, and a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    private void bindData(CustomizedBean bean) {
        status = bean.getStatus();
        if (status == 1) {
            // The countdown text is computed once here and is not refreshed while the screen stays
            // open.
            Date currentDate = new Date();
            startDate = Tools.stringToDate(bean.getPre_start_time());
            String countDown = Tools.differentDate(currentDate, startDate);
            imageUrl = bean.getPic();
            YQApp.loadImageDiskCache(YQApp.getContext(), bean.getPic(), iv_image);
            tv_count_down.setText("距离开始还有:" + countDown);
        } else if (status == 2) {
            endDate = Tools.stringToDate(bean.getPre_end_time());
            String countDown = Tools.differentDate(new Date(), endDate);
            imageUrl = bean.getPic();
            YQApp.loadImageDiskCache(YQApp.getContext(), bean.getPic(), iv_image);
            tv_count_down.setText("距离结束还有:" + countDown);
        } else {
            tv_count_down.setText("活动已结束");
        }
        String startTime = bean.getPre_start_time().substring(0, 10);
        String endTime = bean.getPre_end_time().substring(0, 10);
        tv_activity_time.setText(startTime + "至" + endTime);
        tv_category_name.setText(bean.getName());
        tv_title.setText(bean.getName());
        tv_info.setText(bean.getInfo());
        // addData appends, so each successful load adds bean.getList() after whatever rows are
        // already listed.
        listAdapter.addData(bean.getList());
    }

    @Override
    public void onFailed(String error) {
        hideLoading();
        showToast(error);
        // error state, which offers reload
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are expected to be CommidityBean; any other element type makes this cast throw
        // ClassCastException.
        CommidityBean bean = (CommidityBean) adapter.getData().get(position);
        intent = new Intent(this, CustomizedInfoActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("id", bean.getId());
        // Date is Serializable, so it travels as a Serializable extra; it is null here unless the
        // campaign had status 2.
        intent.putExtra("endDate", endDate);
        intent.putExtra("status", status);
        openActivity(intent);
    }

    private void initShare() {
        // Each share choice shares first and then dismisses the popup; onDismiss only closes it.
        sharePopup = new SharePopupWindow(this);
        sharePopup.setListener(new ShareListener() {
            @Override
            public void onDismiss() {
                sharePopup.dismiss();
            }

            @Override
            public void onWechatShare() {
                shareByType(1);
                sharePopup.dismiss();
            }

            @Override
            public void onWechatComment() {
                shareByType(2);
                sharePopup.dismiss();
            }

            @Override
            public void onQqShare() {
                shareByType(3);
                sharePopup.dismiss();
            }
        });
    }

    private void showSharePopup() {
        // Anchored to the decor view so the popup appears at the bottom of the whole window.
        View root = getWindow().getDecorView();
        sharePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Types 1 and 2 both call shareWeChat with the same payload and differ only in the final
     * boolean; type 3 passes a key map to shareQQ; any other value does nothing. Title and info
     * are read from the views, so a share before bindData has run sends whatever those views
     * currently hold.
     */
    private void shareByType(int type) {
        String title = tv_title.getText().toString();
        String info = tv_info.getText().toString();
        switch (type) {
            case 1:
                YQApp.shareWeChat(title, info, imageUrl, "http://app.shop.example/Share/Made_Two/" + madeId, false);
                break;
            case 2:
                YQApp.shareWeChat(title, info, imageUrl, "http://app.shop.example/Share/Made_Two/" + madeId, true);
                break;
            case 3:
                HashMap map = new HashMap<>();
                map.put("title", title);
                map.put("description", info);
                map.put("url", "http://app.shop.example/Share/Made_Two/" + madeId);
                map.put("imgUrl", imageUrl);
                YQApp.shareQQ(this, map);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }
}
