/*
 * Shows a paged list of creators with pull-to-refresh, load-more and a reload screen. The view is
 * inflated and bound once and then reused, and each onActivityCreated requests the current page
 * from FamousPresenter. The shared page counter decides how onCallbackCreator applies a response:
 * page 1 replaces the data, later pages append or end paging, and an empty page 1 shows the Empty
 * state. Refresh and reload go back to page 1, while load-more advances the counter and onFailed
 * rolls it back. Tapping an item opens FamousMainActivity with the user id and the creator id.
 */
package com.welraria.yanqing.ui.famous;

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
import com.welraria.yanqing.adapter.FamousListAdapter;
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.famous.FamousPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(presenter = FamousPresenter.class)
public class FamousListFragment extends MvpFragment<FamousView, FamousPresenter> implements FamousView {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rv_famous)
    RecyclerView rv_famous;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;

    /**
     * Caches the inflated layout, so a later onCreateView returns the same hierarchy without
     * binding again.
     */
    private View rootView;
    private FamousListAdapter adapter = null;
    /**
     * The page counter is read again when each response arrives, so a request and its callback
     * must agree on its value.
     */
    private int page = 1, userId = 0;
    private Intent intent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_famous, null);
            ButterKnife.bind(this, rootView);
            userId = UserManager.getInstance().getUserId(getContext());
            initList();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCreators();
    }

    private void loadCreators() {
        getMvpPresenter().getCreator(userId, page);
    }

    private void initList() {
        // The Loading state lasts until the first response or failure replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        adapter = new FamousListAdapter(R.layout.item_famous_list);
        rv_famous.setAdapter(adapter);
        rv_famous.setLayoutManager(new LinearLayoutManager(getContext()));

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload starts over from page 1 and empties the list before requesting it.
                page = 1;
                resetList();
                loadCreators();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request. If that page comes back empty,
                // loadMoreEnd stops paging; if it fails, onFailed moves back one page.
                page++;
                loadCreators();
            }
        }, rv_famous);

        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                resetList();
                loadCreators();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while swipe_content is refreshing, the same check the touch
                // listener below uses.
                if (swipe_content.isRefreshing()) return;
                // Reads from the fragment's own adapter field, which the callback's parameter of
                // the same name hides.
                FamousBean bean = FamousListFragment.this.adapter.getData().get(position);
                intent = new Intent(getContext(), FamousMainActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        // 刷新中时拦截列表的触摸事件
        rv_famous.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipe_content.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears the backing list in place and redraws it, so old rows disappear before page 1
     * returns.
     */
    private void resetList() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallbackCreator(List<FamousBean> creators) {
        // Every response, even an empty one, first leaves Loading and stops both the load-more and
        // refresh indicators.
        loadingLayout.setStatus(LoadingLayout.Success);
        adapter.loadMoreComplete();
        swipe_content.setRefreshing(false);
        if (creators != null && creators.size() > 0) {
            // Page 1 replaces the data, as after a refresh, and later pages are appended; for
            // example, the second page adds to the rows already shown from the first.
            if (page == 1) {
                adapter.setNewData(creators);
            } else {
                adapter.addData(creators);
            }
        } else {
            if (page > 1) {
                adapter.loadMoreEnd();
            } else {
                //page=1 means no data in server
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallbackFamousInfo(FamousBean famousBean) {

    }

    @Override
    public void onCallbackWorks(List<WorksBean> worksLists) {

    }

    @Override
    public void onCallbackFamousSpecialList(List<FamouSpecialBean> famouSpecialList) {

    }

    @Override
    public void onCallBackFavor(String status) {

    }

    @Override
    public void onFailed(String error) {
        // Every failure first leaves the loading state. Only messages containing "异常" switch to
        // the Error screen and its reload action; others toast over the current list.
        loadingLayout.setStatus(LoadingLayout.Success);
        swipe_content.setRefreshing(false);
        // Only load-more failures roll back, so from page 3 a failure returns to page 2, and
        // loadMoreFail lets the user retry that page.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        if (error.contains("异常")) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }
}
