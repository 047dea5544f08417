/*
 * Shows a paged, pull-to-refresh list of the user's fans and lets the user follow a fan back.
 * pageIndex is shared by every load path and starts at 1. Load-more increments it, while
 * pull-to-refresh and the LoadingLayout reload both reset it to 1 and clear the adapter before
 * loadFans asks MyFansPresenter for that page. onSuccess then uses pageIndex to choose between
 * replacing the data, appending it, ending load-more or showing Empty. Follow taps from rows go
 * through onBefavorClick to the presenter, whose reply arrives in onCallbackFollow or onFailed.
 */
package com.welraria.yanqing.ui.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.MyFansDataAdapter;
import com.welraria.yanqing.contract.FormCallbacks;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.MyFansPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.OnBefavorClickListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(MyFansPresenter.class)
public class MyFansActivity extends AbstractMvpActivitiy<FormCallbacks.IdolSearchView, MyFansPresenter> implements FormCallbacks.IdolSearchView, OnBefavorClickListener {

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.rv_list)
    RecyclerView listView_fans;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private MyFansDataAdapter adapter = null;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    /**
     * The 1-based page number of the next request. onSuccess reads it to tell the first page from
     * later ones.
     */
    private int pageIndex = 1;
    /**
     * Read once in onCreate and used for both fan loading and follow requests.
     */
    private int userId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        userId = UserManager.getInstance().getUserId(this);
        tv_title.setText("我的粉丝");
        initViews();
        loadFans();
    }

    private void initViews() {
        adapter = new MyFansDataAdapter(R.layout.item_my_fans);
        listView_fans.setAdapter(adapter);
        listView_fans.setLayoutManager(new LinearLayoutManager(this));

        // Rows report follow-back taps to this activity through OnBefavorClickListener.
        adapter.setListener(this);

        // The RecyclerView argument is the list the adapter watches for reaching its end. Example:
        // once page 1 is shown, scrolling to the bottom sets pageIndex to 2 and requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadFans();
            }
        }, listView_fans);

        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Clearing before the request removes old rows while page 1 reloads. onSuccess
                // then calls setNewData for that page.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                loadFans();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This is the same reset as pull-to-refresh, used when the user taps reload in the
                // LoadingLayout.
                pageIndex = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                loadFans();
            }
        });

        // Swallow list touches while a refresh is running
        listView_fans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeContent.isRefreshing()) {
                    return true;
                }
                // Returning false leaves normal touch handling in place when no refresh is
                // running.
                return false;
            }
        });
    }

    private void loadFans() {
        // Every load, including load-more, puts the layout into Loading. onSuccess or onFailed then
        // moves it on.
        loadingLayout.setStatus(LoadingLayout.Loading);
        getMvpPresenter().getMyFans(userId, pageIndex);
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
    public void onSuccess(List<IdolBean> data) {
        // Stops the refresh spinner and the load-more footer before the data is examined,
        // whichever path started the request.
        swipeContent.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
        adapter.loadMoreComplete();
        // data must not be null here, because its size is read directly.
        if (data.size() > 0) {
            // Example: a page 1 with 20 fans replaces the list. A page 2 with 20 appends, giving
            // 40. A page 3 with none calls loadMoreEnd, while an empty page 1 shows Empty.
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd();
            } else {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallbackFollow(String message) {
        // Only hides the indicator shown in onBefavorClick. The message is not displayed and the
        // list is not reloaded.
        hideLoading();
    }

    @Override
    public void onFailed(String message) {
        hideLoading();
        // Resets the spinner and enters Error, whose reload listener restarts from page 1.
        swipeContent.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Error);
        showToast(message);
    }


    @Override
    public void onBefavorClick(int des_userId) {

        // Follow taps are ignored while a refresh is clearing and reloading the list.
        if (swipeContent.isRefreshing()) {
            return;
        }

        // Closed by hideLoading in onCallbackFollow or onFailed.
        showLoading("loading");
        getMvpPresenter().beFollowUser(userId, des_userId);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then closePage.
        super.onBackPressed();
        closePage();
    }
}
