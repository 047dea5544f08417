/*
 * Shows, one page at a time, the rows that getIdols returns for the stored user, and sends a
 * follow request when a row reports onBefavorClick. initViews wires pull-to-refresh, load-more,
 * the loading layout's reload action and row taps. Refresh, load-more and reload each set page and
 * then call loadData. MyFollowPresenter answers through the IdolView callbacks: onCallbackIdols
 * replaces or extends the rows, and onFailed rolls back a failed next page and may switch to the
 * error state.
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
import com.welraria.yanqing.adapter.personal.MyFansDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.IdolView;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.personal.MyFollowPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.OnBefavorClickListener;
import com.welraria.yanqing.ui.share.ShareActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(value = MyFollowPresenter.class)
public class FollowUserFragment extends MvpFragment<IdolView, MyFollowPresenter>  implements OnBefavorClickListener, IdolView {

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.rv_list)
    RecyclerView listView_user_follow;

    private MyFansDataAdapter adapter = null;
    @BindView(R.id.layout_loading)
    LoadingLayout layout_loading;

    /**
     * Page of the latest request. It starts at 1, refresh and reload set it back to 1, load-more
     * adds one, and a failed load-more takes one back.
     */
    private int page = 1;
    private String type = "users";//查找我的关注用户

    private View rootView;
    private int userId = 0;

    public FollowUserFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_follow, null);
            ButterKnife.bind(this, rootView);
            initViews();
            // Read after initViews, which works because the listeners read userId only when they
            // fire, after this line has run.
            userId = UserManager.getInstance().getUserId(YQApp.getContext());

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
        adapter = new MyFansDataAdapter(R.layout.item_my_fans);
        listView_user_follow.setAdapter(adapter);
        listView_user_follow.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        // Shows the loading state until the first callback sets Success, Empty or Error.
        layout_loading.setStatus(LoadingLayout.Loading);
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
        }, listView_user_follow);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (swipeContent.isRefreshing()) {
                    return;
                }

                IdolBean bean = (IdolBean) adapter.getData().get(position);

                Intent intent = new Intent(getContext(), ShareActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("id", bean.getId());
                openActivity(intent);
            }
        });

        // Reload starts over the same way as pull-to-refresh: page back to 1, rows cleared, then
        // page 1 requested.
        layout_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                page = 1;
                clearData();
                loadData();
            }
        });

        // Consumes every touch while a refresh runs, so the list can't be scrolled or tapped
        // meanwhile.
        listView_user_follow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (swipeContent.isRefreshing()) {
                    return true;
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
        // This list uses getIdols rather than getFavorites, and its rows are handled in
        // onCallbackIdols.
        ip.getIdols(userId, page);

    }


    @Override
    public void onCallbackWorkshops(List<WorkshopBean> list) {

    }

    @Override
    public void onCallbackIdols(List<IdolBean> list) {
        swipeContent.setRefreshing(false);
        layout_loading.setStatus(LoadingLayout.Success);
        // Page 1 replaces the rows; later pages are appended, and only then is loadMoreComplete
        // called. An empty answer on, say, page 4 ends loading more, while an empty page 1 shows
        // the empty state.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        } else {
            if (page > 1) {
                adapter.loadMoreEnd();
            } else {
                layout_loading.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallbackFollow(String msg) {
        // Closes the dialog opened in onBefavorClick and redraws every row.
        dismissDialog();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailed(String result) {
        swipeContent.setRefreshing(false);
        // A failed next page steps page back; a tap on the footer asks for it again.
        if (adapter.isLoading()) {
            // If page 3 failed, page goes back to 2, so the next load-more asks for 3 again.
            page--;
            adapter.loadMoreFail();
        }
        // Success is set first, so a failure never leaves the loading spinner up. A message
        // containing the marker text then switches to the error view, whose reload restarts from
        // page 1.
        layout_loading.setStatus(LoadingLayout.Success);
        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();

        if (result.contains("异常")) {
            layout_loading.setStatus(LoadingLayout.Error);
        }
    }



    /**
     * 清空数据
     */
    private void clearData() {
        // Empties the adapter's rows in place and redraws before page 1 is asked for again.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onBefavorClick(int id) {

        // onCallbackFollow dismisses this dialog.
        showProgressDialog(getContext(), "loading");

        MyFollowPresenter ip = getPresenter();
        // Passes the id of the user to follow.
        ip.beFollowUser(UserManager.getInstance().getUserId(YQApp.getContext()), id);
    }
}
