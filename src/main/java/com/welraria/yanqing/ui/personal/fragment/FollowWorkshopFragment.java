/*
 * Shows the stored user's favorites of type "workshop" one page at a time, and sends a follow
 * request when the adapter reports onFollow for a row. initViews puts the loading layout into its
 * loading state and wires refresh, load-more, the layout's reload action and row taps. Refresh,
 * load-more and reload each set page and then call loadData, which asks MyFollowPresenter for that
 * page. The presenter replies through the IdolView callbacks: onCallbackWorkshops replaces or
 * extends the rows, and onFailed rolls back a failed next page.
 */
package com.welraria.yanqing.ui.personal.fragment;

import android.content.Intent;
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
import com.welraria.yanqing.adapter.personal.MyFollowDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.IdolView;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.personal.MyFollowPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(value = MyFollowPresenter.class)
public class FollowWorkshopFragment extends MvpFragment<IdolView, MyFollowPresenter>  implements MyFollowDataAdapter.FollowListener, IdolView {

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.rv_list)
    RecyclerView listView_follow;
    @BindView(R.id.layout_loading)
    LoadingLayout layout_loading;




    private MyFollowDataAdapter adapter = null;
    /**
     * Page of the latest request, starting at 1. Refresh and reload reset it, load-more adds one,
     * and a failed load-more takes one back.
     */
    private int page = 1;

    private View rootView;
    /**
     * Sent as the type with both getFavorites and beFavor, so listing and following work on the
     * same kind of item.
     */
    private String type = "workshop";//查找我关注的工作室
    private int userId = 0;

    public FollowWorkshopFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built once and kept, so a recreated fragment view reuses the same views, adapter and
        // listeners; userId is read before initViews runs.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_my_follow, null);
            ButterKnife.bind(this, rootView);
            userId = UserManager.getInstance().getUserId(YQApp.getContext());
            initViews();
        }
        return rootView;

    }

    @Override
    protected void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);

    }

    @Override
    protected void lazyLoad() {
        loadData();

    }


    /**
     * 初始化界面
     */
    private void initViews() {
        // Stays in the loading state until onCallbackWorkshops switches it.
        layout_loading.setStatus(LoadingLayout.Loading);

        adapter = new MyFollowDataAdapter(R.layout.item_my_follow);
        listView_follow.setAdapter(adapter);
        listView_follow.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);

        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                clearData();
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                page++;
                loadData();
            }
        }, listView_follow);

        // Reload works the same way as pull-to-refresh: page back to 1, rows cleared, then page 1
        // requested.
        layout_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                page = 1;
                clearData();
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (swipeContent.isRefreshing()){
                    return ;
                }
                // Rows are WorkshopBean; the row's id and the user id go to WorkShopActivity as
                // the extras "id" and "uid".
                WorkshopBean bean = (WorkshopBean) adapter.getData().get(position);

                Intent intent = new Intent(getContext(), WorkShopActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        });
        // Returning true consumes touches during a refresh, so the list can't be scrolled or
        // tapped until the refresh ends.
        listView_follow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeContent.isRefreshing()){
                    return true ;
                }
                return false;
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData() {

        MyFollowPresenter ip = getPresenter();
        ip.getFavorites(userId, type, page);

    }



    @Override
    public void onFollow(int id) {
        // The dialog is dismissed in onCallbackFollow.
        showLoadingDialog(getContext(), "loading..");
        MyFollowPresenter ip = getPresenter();
        // The user id is read again here instead of using the cached userId. The id is the
        // workshop's id from the row.
        ip.beFavor(UserManager.getInstance().getUserId(YQApp.getContext()), id,type);
    }


    /**
     * 清空数据
     */
    private void clearData() {
        // Clears the adapter's rows in place and redraws, so no stale rows show while page 1
        // loads.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCallbackWorkshops(List<WorkshopBean> list) {
        layout_loading.setStatus(LoadingLayout.Success);
        swipeContent.setRefreshing(false);
        // Runs for every answer, so the footer leaves its loading state before rows are set or
        // added.
        adapter.loadMoreComplete();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        } else {
            // If page 2 comes back empty, loadMoreEnd marks the end and page 1's rows stay; an
            // empty page 1 shows the empty state instead.
            if (page > 1) {
                adapter.loadMoreEnd();
            }else{
                layout_loading.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallbackIdols(List<IdolBean> list) {

    }

    @Override
    public void onCallbackFollow(String msg) {
        dismissDialog();
        // Redraws all rows once the follow call has answered.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailed(String result) {
        swipeContent.setRefreshing(false);
        // A failed next page steps page back; a tap on the footer asks for it again.
        if (adapter.isLoading()) {
            // If page 3 fails, page becomes 2, and the retried load-more raises it to 3 again.
            page--;
            adapter.loadMoreFail();
        }
        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
    }


}
