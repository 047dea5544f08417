/*
 * Shows a paged, pull-to-refresh list of customised-goods campaigns and opens CustomizedActivity
 * for the one tapped. Pages are requested through CustomizedPresenter.getMadeIndex with the user
 * id and a page counter, which refresh and reload reset to 1 and load-more increments.
 * onCallBackList replaces the list for page 1, appends later pages, and ends load-more on an empty
 * page. The inflated root view is cached across onCreateView calls, so binding, listeners and the
 * adapter are set up once per fragment instance.
 */
package com.welraria.yanqing.ui.customized;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.customized.CustomAdapter;
import com.welraria.yanqing.contract.CustomizedView;
import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.entity.CustomizedCommodity;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.customized.CustomizedPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Tools;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(value = CustomizedPresenter.class)
public class CustomizedFragment extends MvpFragment<CustomizedView, CustomizedPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, CustomizedView {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;
    @BindView(R.id.rv_list)
    RecyclerView recycleview_customized;

    private CustomAdapter adapter;
    private View rootView = null;
    private int userId = 0;
    /**
     * 1-based number of the page last requested; onCallBackList reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without rebinding; inflating with a null parent means
        // the layout root's layout params are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customized, null);
            ButterKnife.bind(this, rootView);
            initListeners();
            userId = UserManager.getInstance().getUserId(getContext());
            initRecyclerView();
        }
        return rootView;
    }

    private void initListeners() {
        // Offline, Error replaces Loading at once; either state stays until a callback or a reload
        // changes it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        if (!Tools.isNetworkConnected(getContext())) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied at once rather than waiting for page 1 to replace it.
                page = 1;
                clearData();
                swipe_content.setRefreshing(true);
                loadData();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 1;
                clearData();
                loadData();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycleview_customized.setLayoutManager(mLayoutManager);
        adapter = new CustomAdapter(R.layout.item_customized);
        recycleview_customized.setAdapter(adapter);
        // Scrolling to the end of the list triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycleview_customized);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps during a refresh are ignored while the rows are being replaced.
                if (swipe_content.isRefreshing()) return;
                CustomizedActivity.gotoAc((Activity) getContext(), ((CustomizedBean) CustomizedFragment.this.adapter.getData().get(position)).getId());
            }
        });
        // While refreshing, touches are consumed and the list is disabled, so it cannot be
        // scrolled or tapped; the first touch after the refresh ends enables it again.
        recycleview_customized.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipe_content.isRefreshing()) {
                    recycleview_customized.setEnabled(false);
                    return true;
                } else {
                    recycleview_customized.setEnabled(true);
                    return false;
                }
            }
        });
    }

    private void clearData() {
        // Clears the adapter's own backing list in place, then redraws the empty list.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A reused root view keeps the loaded pages, so the first page is asked for again and
        // replaces them.
        page = 1;
        loadData();
    }

    private void loadData() {
        getMvpPresenter().getMadeIndex(userId, page);
    }

    @Override
    public void onCallBackList(List<CustomizedBean> list) {
        swipe_content.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
        adapter.loadMoreComplete();
        // List must not be null. Example: if page 3 returns 10 items they are appended; if page 4
        // then returns none, loadMoreEnd stops further requests while page stays at 4.
        if (list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onCallbackCustomized(CustomizedBean customized) {

    }

    @Override
    public void onCallBackCollection(String msg) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request, so onCallBackList sees a page above 1 and
        // appends.
        page++;
        loadData();
    }

    @Override
    public void onFailed(String msg) {
        // Stops both spinners and shows the error screen, whose reload starts again from page 1.
        dismissLoading();
        swipe_content.setRefreshing(false);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCallbackCommodity(CustomizedCommodity commodity) {

    }
}
