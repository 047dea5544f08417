/*
 * Shows one creator's profile header above a two-column staggered grid of their works, using the
 * viewer id "uid" and creator id "id" from the launching intent. onCreate binds the views, wires
 * the collapsing app bar and the grid, then asks the presenter for page 1. Reaching the end of the
 * grid increments page and asks again. onCallbackWorks appends each page or marks the end, and
 * onFailed rolls page back when a load-more was running. The intent field is reused for every
 * outgoing launch, and the follow label tracks the favor state from the info and favor callbacks.
 */
package com.welraria.yanqing.ui.famous;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.workshop.WorksDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.famous.FamousPresenter;
import com.welraria.yanqing.ui.culture.works.WorksInfoActivity;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.AppBarStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@RequiresPresenter(FamousPresenter.class)
public class FamousMainActivity extends AbstractMvpActivitiy<FamousView,FamousPresenter> implements FamousView{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_feature)
    TextView tv_feature;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.rv_list)
    RecyclerView recycleview_works;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.iv_goto_info)
    ImageView iv_goto_info;


    /**
     * Holds every works page loaded so far, so the item click handler indexes into data from all
     * pages, not only the latest one.
     */
    private WorksDataAdapter worksAdapter;
    /**
     * First holds the launching intent, whose extras onCreate reads before anything reassigns it;
     * after that each click replaces it with the intent it launches.
     */
    private Intent intent = null;
    /**
     * Page number of the most recent works request; it starts at 1, rises before each load-more
     * and falls back by one when a load-more fails.
     */
    private int page = 1;
    /**
     * The launching intent must carry extras; Bundle.getInt yields 0 when a key is absent, so a
     * missing id is sent as 0.
     */
    private int userId = 0;
    private int creatorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_famous_main);
        ButterKnife.bind(this);
        Tools.getScreenInfo(this);
        intent = getIntent();
        userId = intent.getExtras().getInt("uid");
        creatorId = intent.getExtras().getInt("id");
        initAppBar();
        initRecyclerView();
        loadCreatorInfo();
    }

    private void loadCreatorInfo() {
        showLoading("loading..");
        // A loading indicator is shown for every request, load-more included;
        // onCallbackFamousInfo, onCallbackWorks and onFailed each dismiss it.
        getMvpPresenter().getCreatorInfo(userId, creatorId,page);
    }

    private void initRecyclerView() {
        worksAdapter = new WorksDataAdapter(R.layout.item_works);
        recycleview_works.setAdapter(worksAdapter);
        // With automatic gap handling turned off, spans are re-assigned whenever the scroll state
        // changes, so the two columns are laid out again after each scroll.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycleview_works.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        recycleview_works.setLayoutManager(layoutManager);
        worksAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request; onCallbackWorks or onFailed must then clear
                // the adapter's load-more state.
                page++;
                loadCreatorInfo();
            }
        }, recycleview_works);

        worksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(FamousMainActivity.this,WorksInfoActivity.class);
                intent.putExtra("uid",userId);
                // The cast is needed because getData() is used untyped; position is an index into
                // all pages appended so far.
                intent.putExtra("id",((WorksBean) worksAdapter.getData().get(position)).getId());
                intent.putExtra("type","works");
                openActivity(intent);
            }
        });
    }



    /**
     * Only the second listener acts; the first is empty. The title shows only when the bar is
     * fully collapsed and is hidden when expanded or in between.
     */
    private void initAppBar() {
        //添加偏移量变化监听器
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
        //添加折叠状态监听器
        appbar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tv_title.setVisibility(View.GONE);
                } else if (state == State.IDLE) {//IDLE状态
                    tv_title.setVisibility(View.GONE);
                } else {//COLLAPSED状态
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ib_back,R.id.iv_goto_info,R.id.tv_follow})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
                closeActivity();
                break;
            case R.id.iv_goto_info:
                // Passes the same viewer and creator ids on to the detail screen.
                intent = new Intent(this,CreatorInfoActivity.class);
                intent.putExtra("uid",userId);
                intent.putExtra("id",creatorId);
                openActivity(intent);
                break;
            case R.id.tv_follow:
                showLoading("loading..");
                // "creator" is passed as the kind of item to follow; the outcome sets the label in
                // onCallBackFavor.
                getMvpPresenter().beFavor(userId,creatorId,"creator");
                break;
        }
    }




    @Override
    public void onCallbackFamousInfo(FamousBean famousBean) {
        dismissLoading();
        // A null bean leaves the header unchanged, but the loading indicator is still dismissed.
        if(famousBean != null){
            YQApp.loadImageDiskCache(this,famousBean.getIcon(),civ_head_img);
            tv_title.setText(famousBean.getName()+"的作品集");
            tv_name.setText(famousBean.getName());
            // Joins getP_name() and getC_name() with no separator.
            tv_address.setText(famousBean.getP_name()+famousBean.getC_name());
            tv_goods_num.setText("作品\t"+famousBean.getWorks_num());
            tv_fans_num.setText("粉丝\t"+famousBean.getFans_num());
            tv_feature.setText(famousBean.getGood_at());
            // An is_favor value of 0 shows the follow prompt; any other value shows the followed
            // label.
            if(famousBean.getIs_favor() == 0){
                tv_follow.setText("＋ 关注");
            }else{
                tv_follow.setText("已关注");
            }
        }
    }
    @Override
    public void onCallbackFamousSpecialList(List<FamouSpecialBean> famousSpecialBeans) {

    }

    @Override
    public void onCallbackCreator(List<FamousBean> creators) {}



    @Override
    public void onCallbackWorks(List<WorksBean> worksBeans) {
        dismissLoading();
        // The load-more state is cleared on every response before the list is checked. For
        // example, an empty page 3 calls loadMoreEnd and stops further requests. An empty page 1
        // adds nothing and leaves load-more enabled.
        worksAdapter.loadMoreComplete();
        if(worksBeans != null && worksBeans.size()>0){
            worksAdapter.addData(worksBeans);
        }else{
            if(page > 1){
                worksAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onCallBackFavor(String msg) {
        dismissLoading();
        // This is an exact string match; any other message sets the not-followed label.
        if(msg.equals("关注成功")){
            tv_follow.setText("已关注");
        }else{
            tv_follow.setText("＋关注");
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        // isLoading is true only while a load-more request is running. Decrementing page undoes
        // the increment, so if page 2 fails, page returns to 1 and the next load-more asks for 2
        // again.
        if(worksAdapter.isLoading()){
            page--;
            worksAdapter.loadMoreFail();
        }
        showToast(msg);
    }

    /**
     * 实体键返回事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }
}
