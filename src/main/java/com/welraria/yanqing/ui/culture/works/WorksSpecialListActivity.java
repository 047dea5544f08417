/*
 * Lists the works of one special in a two-column staggered grid, page by page. onCreate reads the
 * user id, special id and list type from the extras and asks FamousPresenter for page 1. The
 * presenter answers through the FamousView callbacks, of which only onCallbackWorks,
 * onCallbackFamousInfo and onFailed do anything here. The page field is shared by the refresh,
 * load-more and failure paths: refresh sets it to 1, load-more raises it before the request, and a
 * failed later page lowers it again. Tapping a work opens its detail screen.
 */
package com.welraria.yanqing.ui.culture.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.workshop.WorksDataAdapter;
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.famous.FamousPresenter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(FamousPresenter.class)
public class WorksSpecialListActivity extends AbstractMvpActivitiy<FamousView, FamousPresenter>
            implements FamousView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;

    @BindView(R.id.lv_list)
    RecyclerView lv_list;

    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private Intent intent=null;

    private WorksDataAdapter adapter=null;

    /**
     * 1-based page number of the most recent request; onCallbackWorks reads it to choose between
     * replacing and appending data.
     */
    private int page=1;

    private int userId=0;

    private int specialId=0;

    /**
     * Passed to the presenter unchanged; this screen's own handling does not depend on it.
     */
    private String listType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_works_special_list);
        ButterKnife.bind(this);
        intent=getIntent();
        // Extras are required; a missing int key reads as 0 and a missing "type" reads as null.
        userId=intent.getExtras().getInt("uid");
        specialId=intent.getExtras().getInt("id");
        listType=intent.getExtras().getString("type");
        initLoadingLayout();
        initRecyclerView();

        requestSpecialWorks();

    }

    private void requestSpecialWorks(){
        // The dialog is dismissed in onCallbackFamousInfo and onFailed, not in onCallbackWorks.
        showCancelableProgressDialog("loading..");
        getMvpPresenter().getSpecial(userId,specialId,listType,page);
    }

    private void initLoadingLayout(){
        // Starts in the success state so the list shows; only an empty first page switches it to
        // Empty.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    private void initRecyclerView(){
        adapter=new WorksDataAdapter(R.layout.item_works);
        lv_list.setAdapter(adapter);
        StaggeredGridLayoutManager staggeredVertical = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        lv_list.setLayoutManager(staggeredVertical);
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The grid is emptied at once, before the request, so the page-1 reply lands in an
                // empty list.
                page=1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                requestSpecialWorks();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before asking, so with page 2 shown the next call requests page 3;
                // onFailed lowers it back if that request fails.
                page++;
                requestSpecialWorks();
            }
        }, lv_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while refreshing because the adapter's data was cleared when
                // the refresh started.
                if (swipeContent.isRefreshing()) {
                    return;
                }
                intent = new Intent(WorksSpecialListActivity.this, WorksInfoActivity.class);
                intent.putExtra("uid", userId);
                // Uses the outer adapter field, not the callback's adapter parameter, which
                // shadows it.
                intent.putExtra("id", ((WorksBean) WorksSpecialListActivity.this.adapter.getData().get(position)).getId());
                // The detail screen is always opened in "exhibits" mode, whatever listType was.
                intent.putExtra("type", "exhibits");
                startActivityWithAnim(intent);
            }
        });

        // Block list touches while a refresh is running
        lv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeContent.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCallBackFavor(String result) {

    }

    @Override
    public void onCallbackWorks(List<WorksBean> worksList) {
        // Runs for every page reply, so the refresh spinner stops on first-page and load-more
        // results alike.
        swipeContent.setRefreshing(false);
        // An empty or null reply on a later page ends load-more. Empty is set only when the
        // first page is empty.
        if(worksList!=null&&worksList.size()>0){
            if(page==1){
                adapter.setNewData(worksList);
            }
            else{
                adapter.addData(worksList);
            }
            // Lets the adapter trigger load-more again for the next page.
            adapter.loadMoreComplete();
        }
        else{
            if(page>1){
                adapter.loadMoreEnd();
            }
            else{
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallbackCreator(List<FamousBean> famousList) {

    }

    @Override
    public void onCallbackFamousInfo(FamousBean famousInfo) {
        dismissProgressDialog();
        if(famousInfo!=null){
            // The title comes from this callback rather than from the works list.
            tv_title.setText(famousInfo.getName());
        }
    }

    @Override
    public void onCallbackFamousSpecialList(List<FamouSpecialBean> specialList) {

    }

    @Override
    public void onFailed(String message) {
        dismissProgressDialog();
        swipeContent.setRefreshing(false);
        if(page>1){
            page--;
            // Example: a failure on page 3 sets page to 2, so the next load-more asks for page 3
            // again; a first-page failure leaves page at 1.
            adapter.loadMoreFail();
        }
        showToast(message);
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ib_back:
                finishSlideOutRight();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
