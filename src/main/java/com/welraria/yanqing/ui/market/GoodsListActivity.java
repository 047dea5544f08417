/*
 * Shows a paged list of goods, filtered by keyword, nav, attribute, brand, price range and suit
 * type. initParams fills these filters from the extras. A search action, sort tap,
 * pull-to-refresh, reload, or a "screen" MessageEvent from EventBus resets pageNo to 1, clears the
 * rows and calls loadGoods. Load-more raises pageNo instead. The presenter answers through
 * onSuccess, onFailed and onCallbackScreen. The filter options received there are passed to
 * DialogScreenActivity. The grid/list toggle builds a new adapter, so the listeners are attached
 * again each time.
 */
package com.welraria.yanqing.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.goods.GoodListAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ProductListView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.GetGoodsBean;
import com.welraria.yanqing.entity.MessageEvent;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.GoodsPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.dialog.DialogScreenActivity;
import com.welraria.yanqing.ui.order.ShoppingCartActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Logy;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged goods list filtered by keyword, nav, attribute, brand, price range and suit type. Results
 * arrive in onSuccess and onFailed.
 */
@RequiresPresenter(value = GoodsPresenter.class)
public class GoodsListActivity extends AbstractMvpActivitiy<ProductListView, GoodsPresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener,ProductListView {
    /**
     * First holds the starting intent. Later it is overwritten with the intents this screen sends
     * out.
     */
    private Intent intent = null;
    /**
     * loadScreen skips its request while this is null.
     */
    private UserBean user = null;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_price_sort)
    TextView tv_price_sort;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_switch_list)
    ImageButton ib_switch_list;
    @BindView(R.id.ib_shopping_cart)
    ImageButton ib_shopping_cart;

    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.recycle_goods)
    RecyclerView recycle_goods;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;
    private List<ScreenBean> screenList;
    private GoodListAdapter goodsAdapter = null;
    /**
     * false means the two-column grid, which is the starting layout.
     */
    private boolean isListMode;
    /**
     * Flips on every price tap. The first tap sorts descending, with sortType -1.
     */
    private boolean isPriceDescending;

    /**
     * Pages start at 1. Every keyword, sort, filter or refresh change resets it to 1, so onSuccess
     * replaces the rows instead of appending.
     */
    private int pageNo = 1;
    private int sortType = 0;   //排序方式    0综合排序       1价格排序升序    -1降序
    /**
     * Replaced in initParams by the "search" extra, or by "" when that extra is absent.
     */
    private String searchKeyword = "1";
    /**
     * gotoAc sets it to "commodity_suit" and gotoSuitAc to "suit". A "screen" event overwrites it.
     */
    private String suitType = "commodity";
    /**
     * Stays "" when the extra is absent or 0. For example, an "attr" extra of 12 becomes "12".
     */
    private String attrId = "";      //属性id
    private String brandId = "";  //品牌ID
    private String navId = "";
    /**
     * minPrice and maxPrice stay null until a "screen" event sets them.
     */
    private String minPrice;
    private String maxPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);

        // Must be set before initParams reads the extras. initRecycler must also run before
        // loadGoods, since onSuccess uses goodsAdapter.
        intent = getIntent();
        // Paired with unregister in onDestroy, so refreshList only receives events while the
        // activity lives.
        EventBus.getDefault().register(this);

        setListeners();
        initRecycler();
        initParams();
        loadGoods();
        loadScreen();

    }

    private void initParams() {
        user = UserManager.getInstance().getUser(YQApp.getContext());
        searchKeyword = intent.getExtras().getString("search", "");
        if (intent.getExtras().getString("is_suit") != null)
            suitType = intent.getExtras().getString("is_suit");
        // getInt returns 0 for a missing key, so a missing id and an id of 0 both leave the filter
        // empty.
        if (intent.getExtras().getInt("attr") != 0)
            attrId = String.valueOf(intent.getExtras().getInt("attr"));
        if (intent.getExtras().getInt("brand") != 0)
            brandId = String.valueOf(intent.getExtras().getInt("brand"));
        if (intent.getExtras().getInt("nav_id") != 0)
            navId = String.valueOf(intent.getExtras().getInt("nav_id"));
        // Shows the keyword the list was opened with, so a later search action starts from it.
        et_search.setText(searchKeyword);

    }

    /**
     * No "search" extra is put, so initParams uses "" as the keyword.
     */
    public static void gotoAc(Activity activity, int navID) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("nav_id", navID);
        intent.putExtra("is_suit", "commodity_suit");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    public static void gotoSuitAc(Activity activity) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("search", "");
        intent.putExtra("is_suit", "suit");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    private void loadGoods() {
        // Dismissed in onSuccess and in onFailed.
        showCancelableProgressDialog("loading..");
        // The list request sends the user id through DecryptionUtil.deCode, while loadScreen sends
        // user.getId() unchanged.
        getMvpPresenter().searchGoods(
                DecryptionUtil.deCode(user.getId()), searchKeyword, suitType,
                navId, sortType, pageNo, attrId, brandId, minPrice, maxPrice);
    }

    private void loadScreen() {
        // Without a user no filter options load, so tapping ll_screen does nothing.
        if (user == null) {
            return;
        }
        //加载筛选条件
        getMvpPresenter().getScreen(user.getId(), navId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(MessageEvent<GetGoodsBean> messageEvent) {
        // Other event types are ignored. A null payload leaves the filters unchanged.
        if (messageEvent.getType().equals("screen")) {
            GetGoodsBean bean = messageEvent.getData();
            if (bean == null) {
                return;
            }
            attrId = bean.getAttrId();
            brandId = bean.getBrand();
            maxPrice = bean.getMaxPrice();
            minPrice = bean.getMinPrice();
            suitType = bean.getIs_suit();
            // Rows are cleared at once, and page 1 makes the next onSuccess replace the data.
            pageNo = 1;
            goodsAdapter.getData().clear();
            goodsAdapter.notifyDataSetChanged();
            loadGoods();
        }
    }

    private void setListeners() {
        ll_screen.setVisibility(View.VISIBLE);
        // Only the search action reloads. Returning true consumes every editor action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = et_search.getText().toString().trim();
                    pageNo = 1;
                    clearList();
                    loadGoods();
                }
                return true;
            }
        });
        // The reload button restarts from page 1 with the current filters.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageNo = 1;
                clearList();
                loadGoods();
            }
        });
        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                clearList();
                loadGoods();
            }
        });
    }

    private void initRecycler() {
        // Two columns, matching isListMode starting as false.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycle_goods.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodListAdapter(R.layout.item_goods_grid);
        recycle_goods.setAdapter(goodsAdapter);
        // The load-more trigger is tied to recycle_goods, so it must be attached again to every
        // new adapter.
        goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
        goodsAdapter.setOnItemClickListener(this);
        // Returning true consumes the touch, so the list ignores touches whenever
        // swipe_content.isRefreshing() holds.
        recycle_goods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipe_content.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request; onFailed steps it back.
        pageNo++;
        loadGoods();
    }

    private void clearList() {
        goodsAdapter.getData().clear();
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccess(List<CommidityBean> commidityBeans) {
        dismissProgressDialog();
        loadingLayout.setStatus(LoadingLayout.Success);
        swipe_content.setRefreshing(false);
        // Called before the empty check, so the footer leaves its loading state in both cases.
        goodsAdapter.loadMoreComplete();
        // A null or empty page ends load-more; a new search, sort or filter has already cleared the rows.
        if (commidityBeans == null || commidityBeans.size() <= 0) {
            goodsAdapter.loadMoreEnd();
            return;
        }
        // Page 1 replaces the data. Any later page appends, so pageNo must match the page just
        // requested.
        if (pageNo == 1)
            goodsAdapter.setNewData(commidityBeans);
        else
            goodsAdapter.addData(commidityBeans);
    }

    @Override
    public void onFailed(String errorMsg) {
        dismissProgressDialog();
        showToast(errorMsg);
        // Only messages containing "异常" switch to the error state; every failure shows a toast
        // and stops the refresh spinner.
        if (errorMsg.contains("异常"))
            loadingLayout.setStatus(LoadingLayout.Error);
        swipe_content.setRefreshing(false);
        // A failed next page is asked again from the footer.
        if (pageNo > 1) {
            pageNo--;
            goodsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCallbackScreen(List<ScreenBean> list) {
        // An empty list keeps whatever options were stored before.
        Logy.d(list.size() + "");
        if (list.isEmpty()) {
            return;
        }
        screenList = list;
    }

    @Override
    @OnClick({R.id.ib_back, R.id.ib_shopping_cart, R.id.ib_switch_list, R.id.ll_screen, R.id.tv_price_sort, R.id.tv_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.ib_shopping_cart:
                startActivityWithAnim(new Intent(GoodsListActivity.this, ShoppingCartActivity.class));
                break;
            case R.id.ib_switch_list:
                // The new adapter takes the old adapter's rows, so switching layout keeps the
                // loaded pages. The item-click and load-more listeners must then be set again.
                if (isListMode) { // true--list
                    isListMode = false;
                    ib_switch_list.setBackgroundResource(R.drawable.icon_group);
                    GridLayoutManager gm = new GridLayoutManager(this, 2);
                    recycle_goods.setLayoutManager(gm);
                    List<CommidityBean> list = goodsAdapter.getData();
                    goodsAdapter = new GoodListAdapter(R.layout.item_goods_grid);
                    recycle_goods.setAdapter(goodsAdapter);
                    goodsAdapter.setNewData(list);
                    goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
                    goodsAdapter.setOnItemClickListener(this);
                } else {
                    isListMode = true;
                    ib_switch_list.setBackgroundResource(R.drawable.icon_list);
                    LinearLayoutManager lm = new LinearLayoutManager(this);
                    recycle_goods.setLayoutManager(lm);
                    List<CommidityBean> list = goodsAdapter.getData();
                    goodsAdapter = new GoodListAdapter(R.layout.item_goods_single, goodsAdapter.getData());
                    recycle_goods.setAdapter(goodsAdapter);
                    goodsAdapter.setNewData(list);
                    goodsAdapter.setOnLoadMoreListener(this, recycle_goods);
                    goodsAdapter.setOnItemClickListener(this);
                }
                break;
            case R.id.ll_screen://筛选
                // The filter dialog opens only after onCallbackScreen has stored a non-empty
                // option list.
                if (screenList != null && screenList.size() > 0) {
                    intent = new Intent(this, DialogScreenActivity.class);
                    intent.putExtra("list", (Serializable) (screenList));
                    startActivityWithAnim(intent);
                }

                break;
            case R.id.tv_price_sort://售价
                tv_sort.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_price_sort.setTextColor(ContextCompat.getColor(this, R.color.text_price_red));
                // Example: starting from false, the first tap sets sortType -1 and the descending
                // icon. The second tap sets 1 and the ascending icon, and so on alternately.
                if (isPriceDescending) {
                    sortType = 1;
                    isPriceDescending = false;
                    iv_price_sort.setBackgroundResource(R.drawable.icon_price_false);
                } else {
                    sortType = -1;
                    isPriceDescending = true;
                    iv_price_sort.setBackgroundResource(R.drawable.icon_price_true);
                }
                pageNo = 1;
                clearList();
                loadGoods();
                break;

            case R.id.tv_sort://默认（综合）排序
                // Resets the arrow icon, but isPriceDescending keeps its value, so the next price
                // tap continues its alternation.
                sortType = 0;
                tv_sort.setTextColor(ContextCompat.getColor(this, R.color.text_price_red));
                tv_price_sort.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                iv_price_sort.setBackgroundResource(R.drawable.icon_price_false);
                pageNo = 1;
                clearList();
                loadGoods();
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Item taps are ignored whenever swipe_content.isRefreshing() holds.
        if (swipe_content.isRefreshing()) {
            return;
        }
        // Reads from the current goodsAdapter, which after a layout toggle is the adapter that
        // raised the click.
        CommidityBean bean = (CommidityBean) goodsAdapter.getData().get(position);
        intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("commodity", bean);
        intent.putExtra("uid", user.getId());
        // An empty jumpType makes GoodsInfoActivity leave its goods id at 0.
        intent.putExtra("jumpType", "");
        startActivityWithAnim(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering "screen" events to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
