/*
 * Shows one workshop's profile and a paged, sortable list of its goods, fetched through
 * WorkShopPresenter. onCreate binds the views and reads the user id and the "id" extra. It then
 * sets up the app bar and a two-column grid, and loadWorkshop asks the presenter for the data
 * using the sort type and page held in fields. The WorkshopView callbacks fill the header, and
 * they replace the list on page 1 or add later pages to it; onFailed steps the page back after a
 * failed load-more. Each sort tap resets the page to 1 and reloads, and the layout switch rebuilds
 * the adapter around the items already loaded.
 */
package com.welraria.yanqing.ui.workshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.goods.GoodListAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.contract.WorkshopView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.workshop.WorkShopPresenter;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.weight.AppBarStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 工作室页面
 */
@RequiresPresenter(WorkShopPresenter.class)
public class WorkShopActivity extends AbstractMvpActivitiy<WorkshopView, WorkShopPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, WorkshopView {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_brief)
    TextView tv_brief;
    @BindView(R.id.tv_feature)
    TextView tv_feature;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_price_sort)
    TextView tv_price_sort;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;
    @BindView(R.id.ib_switch_list)
    ImageButton ib_switch_list;
    @BindView(R.id.rv_list)
    RecyclerView recycle_goods;
    @BindView(R.id.appbar)
    AppBarLayout appbar_layout;
    @BindView(R.id.tv_details)
    TextView tv_details;

    /**
     * Reused for each screen opened from here.
     */
    private Intent intent = null;
    /**
     * Null until the first workshop reply arrives; until then the follow button does nothing.
     */
    private ShopBean shop = null;
    private GoodListAdapter goodsAdapter = null;
    /**
     * Counts from 1. Load-more raises it, and each sort change resets it to 1 so the next reply
     * replaces the list.
     */
    private int page = 1; //当前页码
    private int sortType = 0;//排序类型 //新品 0 ；价格升序 1 ；价格降序 -1
    private boolean isListMode;//是否为列表布局
    /**
     * Flips on each price tap and decides which direction that tap asks for; the newest sort
     * leaves it as it is.
     */
    private boolean isPriceDescending;//是否以价格降序排序
    private int userId = 0; //用户ID
    private int workshopId = 0; //工作室ID


    /**
     * Puts the workshop id under the "id" extra that onCreate reads back. The transition override
     * comes after startActivity so that it applies to this launch.
     */
    public static void gotoAc(Activity ac, int workshopId) {
        Intent intent = new Intent(ac, WorkShopActivity.class);
        intent.putExtra("id", workshopId);
        ac.startActivity(intent);
        ac.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_workshop);
        // Binding must follow setContentView, because it finds the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        intent = getIntent();
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        // getExtras is used directly, so the screen expects to be started with extras, as gotoAc
        // does.
        workshopId = intent.getExtras().getInt("id");
        initAppBar();
        initRecycler();
        // The adapter already exists when this first request is made, so the list callbacks have
        // something to fill.
        loadWorkshop();

    }

    private void loadWorkshop() {
        // The WorkshopView callbacks below call hideLoading, except onCallBackWorkShopList and
        // onCallBackFavor.
        showLoading("loading..");
        getMvpPresenter().getWorkshop(userId, workshopId, sortType, page);
    }

    private void initAppBar() {
        appbar_layout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title shows the shop name only when the bar is fully collapsed; the expanded
                // and in-between states hide it.
                if (state == State.EXPANDED) {
                    tv_title.setVisibility(View.INVISIBLE);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    tv_title.setVisibility(View.VISIBLE);
                    //折叠状态
                } else {
                    tv_title.setVisibility(View.INVISIBLE);
                    //中间状态

                }
            }
        });
    }

    private void initRecycler() {
        recycle_goods.setNestedScrollingEnabled(true);
        //默认两列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycle_goods.setLayoutManager(layoutManager);
        goodsAdapter = new GoodListAdapter(R.layout.item_goods_grid);
        recycle_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onFailed lowers it again if this load fails.
        page++;
        loadWorkshop();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishPage();
    }

    @Override
    @OnClick({R.id.tv_sort, R.id.tv_price_sort, R.id.ib_switch_list, R.id.ib_back, R.id.tv_follow, R.id.tv_details})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ib_back:
                finishPage();
                break;
            case R.id.tv_follow:
                if (shop == null) return;
                // onCallBackFavor sets the follow label from the reply message.
                getMvpPresenter().beFavor(userId, shop.getId(), "workshop");
                break;
            case R.id.tv_details:
                intent = new Intent(this, WorkshopInfoActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("id", workshopId);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_sort:
                sortType = 0;
                tv_sort.setTextColor(ContextCompat.getColor(this, R.color.text_price_red));
                tv_price_sort.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                iv_price_sort.setBackgroundResource(R.drawable.icon_price_false);
                page = 1;
                loadWorkshop();
                break;
            case R.id.tv_price_sort:
                tv_sort.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_price_sort.setTextColor(ContextCompat.getColor(this, R.color.text_price_red));
                // Example: from the start state, the first tap sets sortType -1 (price descending)
                // and the next sets 1 (ascending), then -1 again.
                if (isPriceDescending) {
                    sortType = 1;
                    isPriceDescending = false;
                    iv_price_sort.setBackgroundResource(R.drawable.icon_price_false);

                } else {
                    sortType = -1;
                    isPriceDescending = true;
                    iv_price_sort.setBackgroundResource(R.drawable.icon_price_true);
                }
                page = 1;
                loadWorkshop();
                break;
            case R.id.ib_switch_list:
                // Each switch builds a new adapter with the other item layout and the current
                // data, so the loaded items and the page number carry over. The click and
                // load-more listeners must be set again on each new adapter.
                if (!isListMode) {
                    isListMode = true;
                    ib_switch_list.setBackgroundResource(R.drawable.icon_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    recycle_goods.setLayoutManager(layoutManager);
                    goodsAdapter = new GoodListAdapter(R.layout.item_goods_single, goodsAdapter.getData());
                    recycle_goods.setAdapter(goodsAdapter);
                    goodsAdapter.setOnItemClickListener(this);
                    goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
                } else {
                    isListMode = false;
                    ib_switch_list.setBackgroundResource(R.drawable.icon_group);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                    recycle_goods.setLayoutManager(layoutManager);
                    goodsAdapter = new GoodListAdapter(R.layout.item_goods_grid, goodsAdapter.getData());
                    recycle_goods.setAdapter(goodsAdapter);
                    goodsAdapter.setOnItemClickListener(this);
                    goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
                }
                break;
        }
    }

    @Override
    public void onCallBackWorkShopList(List<WorkshopBean> data) {

    }

    @Override
    public void onCallBackWorkshop(ShopBean shop) {
        hideLoading();
        // A null reply keeps the workshop that is already stored.
        if (shop != null) {
            this.shop = shop;
        }
        //是否已关注
        if (this.shop.getIs_favor() == 0) {
            tv_follow.setText("＋ 关注");
        } else {
            tv_follow.setText("已关注");
        }
        YQApp.loadImageDiskCache(this, this.shop.getLogo(), civ_head_img);
        tv_shop_name.setText(this.shop.getShop_name());
        tv_address.setText(this.shop.getAddress());
        tv_brief.setText(this.shop.getBrief());
        tv_feature.setText(this.shop.getFeature());
        tv_fans_num.setText("粉丝" + this.shop.getFans_num());
        tv_goods_num.setText("作品" + this.shop.getWork_num());
        tv_title.setText(this.shop.getShop_name());
    }

    @Override
    public void onCallBackGoodsList(List<CommidityBean> goods) {
        hideLoading();
        // Load-more is marked complete first, so the footer stops loading whichever branch runs.
        goodsAdapter.loadMoreComplete();
        if (!goods.isEmpty()) {
            // Page 1 replaces the data, which is how a sort change clears the old order; later
            // pages are added to the end.
            if (page == 1) {
                goodsAdapter.setNewData(goods);
            } else {
                goodsAdapter.addData(goods);
            }
        } else {
            // An empty page ends paging, so the adapter stops asking for more.
            goodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onFailed(String msg) {
        hideLoading();
        // A failed next page steps page back; a tap on the footer asks for it again.
        if (goodsAdapter.isLoading()) {
            page--;
            goodsAdapter.loadMoreFail();
        }
        showToast(msg);
    }

    @Override
    public void onCallBackFavor(String msg) {
        // Only the exact success text shows the followed label; any other reply resets the label
        // to the follow prompt.
        if (msg.equals("关注成功")) {
            tv_follow.setText("已关注");
        } else {
            tv_follow.setText("＋关注");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the data of the current adapter.
        CommidityBean goods = (CommidityBean) goodsAdapter.getData().get(position);
        intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("commodity", goods);
        intent.putExtra("jumpType", "");
        startActivityWithAnim(intent);
    }
}
