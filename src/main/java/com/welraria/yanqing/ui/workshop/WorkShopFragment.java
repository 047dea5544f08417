/*
 * Shows a paged, pull-to-refresh list of workshops and opens a detail screen when an item is
 * tapped. Every request goes through the presenter's getWorkshopList with the stored uid and the
 * current page. Results come back through the WorkshopView callbacks onCallBackWorkShopList or
 * onFailed. The page field is state shared between the triggers (first show, pull-to-refresh,
 * reload, load-more) and those callbacks. The callbacks read it to choose between replacing and
 * appending data, and to roll back a failed page.
 */
package com.welraria.yanqing.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.workshop.WorkShopListAdapter;
import com.welraria.yanqing.contract.WorkshopView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.workshop.WorkShopPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Tools;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(WorkShopPresenter.class)
public class WorkShopFragment extends MvpFragment<WorkshopView, WorkShopPresenter> implements WorkshopView, LoadingLayout.OnReloadListener {
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rv_list)
    RecyclerView recycleview_workshop;
    @BindView(R.id.ib_new_message)
    ImageView ib_new_message;

    private View rootView = null;
    private WorkShopListAdapter adapter = null;
    /**
     * One-based page number. Refresh, onReload and onActivityCreated reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private int uid = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated, bound and set up only once and then reused when the view is
        // recreated, so the adapter and listeners are created a single time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_workshop, null);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // The uid is read again on every view creation, so later requests use the user id current
        // at that moment.
        uid = UserManager.getInstance().getUserId(getContext());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no network the request is skipped and only the layout status changes. A reused
        // root view keeps the loaded pages, so the first page is asked for again and replaces them.
        if (!Tools.isNetworkConnected(getContext())) {
            loadingLayout.setStatus(LoadingLayout.Error);
        } else {
            page = 1;
            requestWorkshopList();
        }
    }

    @OnClick(R.id.ib_new_message)
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void requestWorkshopList() {
        // The answer arrives later in onCallBackWorkShopList or onFailed, which read page at that
        // time rather than the value sent here.
        getMvpPresenter().getWorkshopList(uid, page);
    }

    private void initViews() {
        // Starts in Loading status; both the success and the failure callbacks switch it to
        // Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(this);
        adapter = new WorkShopListAdapter(R.layout.item_workshop);
        recycleview_workshop.setAdapter(adapter);
        recycleview_workshop.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more raises the page before requesting. For example, with page 1 shown, reaching
        // the footer asks for page 2; if that fails, onFailed puts page back to 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                requestWorkshopList();
            }
        }, recycleview_workshop);

        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                page = 1;
                // Clearing before the request leaves the list empty while refreshing; the page-1
                // answer then replaces the data through setNewData.
                clearList();
                swipe_content.setRefreshing(true);
                requestWorkshopList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored during a refresh, when the list has just been emptied by
                // clearList.
                if (swipe_content.isRefreshing())
                    return;

                // The cast holds because only WorkshopBean lists are given to this adapter.
                WorkshopBean bean = (WorkshopBean)adapter.getData().get(position);
                openWorkshopInfo(bean);
            }
        });

        // Swallow touches on the list while a refresh is running
        recycleview_workshop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipe_content.isRefreshing();
            }
        });
    }

    /**
     * Empties the adapter's backing list and redraws the emptied list.
     */
    private void clearList() {
        adapter.getData().clear();
        // Clearing the backing list directly does not notify the adapter, so a full redraw is
        // requested.
        adapter.notifyDataSetChanged();
    }

    private void openWorkshopInfo(WorkshopBean bean) {
        Intent intent = new Intent(getContext(), WorkShopActivity.class);
        // The extras use the keys "id" and "uid", the same keys WorkshopInfoActivity reads.
        intent.putExtra("id", bean.getId());
        intent.putExtra("uid", uid);
        startActivity(intent);
        // The transition override is applied right after startActivity so it affects that launch.
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    public void onCallBackWorkshop(ShopBean bean) {

    }

    @Override
    public void onCallBackWorkShopList(List<WorkshopBean> workshops) {
        swipe_content.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
        // An empty result on any page calls loadMoreEnd and keeps the current data, for example a
        // list already emptied by a refresh.
        if (workshops.size() > 0) {
            // Page 1 replaces the whole list. Later pages append and mark the load complete so the
            // next load-more can fire. For example, 5 items for page 2 go after the page-1 items.
            if (page == 1) {
                adapter.setNewData(workshops);
            } else {
                adapter.addData(workshops);
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onCallBackGoodsList(List<CommidityBean> goods) {

    }

    @Override
    public void onCallBackFavor(String msg) {

    }

    @Override
    public void onFailed(String err) {
        // Stops the refresh spinner and sets the same loading status as a success, so the list can
        // be retried by pulling again. A failed next page is asked for again by a tap on the footer.
        swipe_content.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
        // Only pages after the first are rolled back. If page 3 fails, page becomes 2, so a
        // retried load-more raises it to 3 again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReload(View v) {
        // Uses the same reset as pull-to-refresh, but without the spinner; the LoadingLayout's
        // reload action triggers it.
        page = 1;
        clearList();
        requestWorkshopList();
    }
}
