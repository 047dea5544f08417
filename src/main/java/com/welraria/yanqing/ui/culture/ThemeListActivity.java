/*
 * Shows a paged list of themes for the "uid" extra, fetched by ThemePresenter.getSubject and
 * delivered to onCallbackList or onFailed. Each request shows a loading dialog that both callbacks
 * dismiss. Refresh and reload reset pageIndex to 1 and clear the adapter, while load-more only
 * increments it, so onCallbackList replaces rows for page 1 and appends for later pages. Tapping a
 * row, unless a refresh is running, opens ThemeDetailsActivity with that row's id.
 */
package com.welraria.yanqing.ui.culture;

import android.content.Intent;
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
import com.welraria.yanqing.adapter.culture.CultureSpecialAdapter;
import com.welraria.yanqing.contract.CultureThemeView;
import com.welraria.yanqing.entity.CultureThemeBean;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.ThemePresenter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/*
*
* 主题列表
*
* */
@RequiresPresenter(value = ThemePresenter.class)
public class ThemeListActivity extends AbstractMvpActivitiy<CultureThemeView,ThemePresenter> implements CultureThemeView {

    @BindView(R.id.recycleview_theme)
    RecyclerView recycleview_theme;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Intent intent = null;
    /**
     * Uses the same adapter and row layout as the specials list; its rows are FamouSpecialBean
     * items too.
     */
    private CultureSpecialAdapter themeAdapter = null;
    /**
     * One-based; compared with 1 in onCallbackList to choose replace or append.
     */
    private int pageIndex = 1;
    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_theme_list);
        ButterKnife.bind(this);
        intent = getIntent();
        userId = intent.getExtras().getInt("uid");
        initThemeViews();
        loadThemeList();
    }

    private void loadThemeList() {
        // Every request, load-more included, opens the dialog; onCallbackList and onFailed close
        // it.
        showLoadingDialog("loading..");
        getMvpPresenter().getSubject(userId,pageIndex);
    }

    private void initThemeViews() {
        tv_title.setText("主题展览");
        loadingLayout.setStatus(LoadingLayout.Loading);
        themeAdapter = new CultureSpecialAdapter(R.layout.item_calligraphy_painting);
        recycleview_theme.setAdapter(themeAdapter);
        recycleview_theme.setLayoutManager(new LinearLayoutManager(this));

        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                clearThemeList();
                loadThemeList();
            }
        });

        themeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request so the callback sees a page above 1 and appends.
                pageIndex++;
                loadThemeList();
            }
        },recycleview_theme);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageIndex = 1;
                clearThemeList();
                // Loading is set before the request so the error page gives way while it runs.
                loadingLayout.setStatus(LoadingLayout.Loading);
                loadThemeList();
            }
        });

        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignored during a refresh, when clearThemeList may have emptied the data that
                // position would index.
                if (swipeContent.isRefreshing()) {
                    return;
                }
                intent = new Intent(ThemeListActivity.this, ThemeDetailsActivity.class);
                intent.putExtra("uid",userId);
                intent.putExtra("id",themeAdapter.getData().get(position).getId());
                openActivity(intent);
            }
        });
        // swallow touches on the list while a refresh is running
        recycleview_theme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes each touch until the refresh ends.
                if(swipeContent.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onClick(View view) {
        if(view.getId() == R.id.ib_back) {
            closePage();
        }
    }

    /**
     * This screen only calls getSubject, and the details callback is left empty.
     */
    @Override
    public void onCallbackDetails(CultureThemeBean bean) {

    }

    @Override
    public void onCallbackList(List<FamouSpecialBean> list) {
        // Closes the dialog opened by loadThemeList before updating the list.
        dismissLoadingDialog();
        swipeContent.setRefreshing(false);
        // Success first; an empty first page below switches to Empty.
        loadingLayout.setStatus(LoadingLayout.Success);
        themeAdapter.loadMoreComplete();
        if(list != null && list.size() > 0) {
            if(pageIndex == 1) {
                themeAdapter.setNewData(list);
            } else {
                themeAdapter.addData(list);
            }
        } else {
            // An empty later page, e.g. page 3 returning no rows, shows the no-more footer; an
            // empty page 1 shows Empty.
            if(pageIndex > 1) {
                themeAdapter.loadMoreEnd();
            } else {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onFailed(String reason) {
        // Whatever page failed, the Error page replaces the list; onReload restarts at page 1.
        dismissLoadingDialog();
        swipeContent.setRefreshing(false);
        showToast(reason);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * The backing list is emptied in place, and the emptied list is redrawn at once.
     */
    private void clearThemeList() {
        themeAdapter.getData().clear();
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }

}
