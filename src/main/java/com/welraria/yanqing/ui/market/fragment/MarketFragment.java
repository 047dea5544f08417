/*
 * Shows the market home list and drives its loading through a presenter. After the activity is
 * created, it loads the current user and asks the presenter for index data for that user's id. The
 * presenter answers through the MarketView callbacks: onCallbackMarketData appends the sections
 * and then requests the commodity data, whose reply appends one type-5 item. A swipe refresh
 * empties the list and repeats the chain. The header buttons open the classify, search and cart
 * screens.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.market.MarketMainAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.MarketView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.MarketMainData;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.market.MarketPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.market.ClassicfyActivity;
import com.welraria.yanqing.ui.market.SearchActivity;
import com.welraria.yanqing.ui.order.ShoppingCartActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.SpaceItemDecoration;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

/**
 * MVP 结构
 */
@RequiresPresenter(MarketPresenter.class)
public class MarketFragment extends MvpFragment<MarketView, MarketPresenter> implements View.OnClickListener, MarketView {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_classify)
    ImageButton ib_classicfy;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.ib_shopping_cart)
    ImageButton ib_shopping_cart;
    @BindView(R.id.ib_new_message)
    ImageButton ib_message;
    @BindView(R.id.rv_list)
    RecyclerView recycleview_market;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;

    /**
     * user is only assigned in onActivityCreated, and both refreshData and the retry listener call
     * user.getId().
     */
    private UserBean user = null;
    private MarketMainAdapter adapter = null;
    /**
     * Created once in initListData and handed to the adapter; after that it is only changed in
     * place (clear, addAll, add), and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<MarketMainData> dataList;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout params are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_market, null);
        ButterKnife.bind(this, view);
        // initListData must run before setupRecyclerView because it creates dataList, which the
        // adapter is built on.
        initListData();
        setupRecyclerView();
        return view;
    }

    /**
     * Sets the loading layout's first status from connectivity and installs the retry and
     * swipe-refresh handlers; it is called before the adapter exists, but those handlers only run
     * later.
     */
    private void initListData() {
        dataList = new ArrayList<>();

        // 3: no network state
        if (!Tools.isNetworkConnected(getContext())) {
            loadingLayout.setStatus(3);
        } else {
            loadingLayout.setStatus(LoadingLayout.Success);
        }

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Unlike refreshData, a retry does not turn on the swipe spinner; the reply's
                // callbacks still turn it off.
                getPresenter().getIndexData(user.getId());
            }
        });

        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both callbacks only append, so the old items must be removed first or a refresh
                // would duplicate every section.
                dataList.clear();
                adapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }

    private void setupRecyclerView() {
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        recycleview_market.addItemDecoration(spaceItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleview_market.setLayoutManager(linearLayoutManager);
        // The adapter receives dataList itself, which is why the callbacks below only notify it
        // instead of passing a new list.
        adapter = new MarketMainAdapter(getContext(), dataList);
        recycleview_market.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // pause image loading while scrolling, resume when idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logy.d("SCROLL_STATE_IDLE");
                    Glide.with(MarketFragment.this.getContext()).resumeRequests();
                } else {
                    Logy.d("SCROLL_STATE_SETTLING");
                    Glide.with(MarketFragment.this.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        // The listener is kept in a field so onPause can remove this same instance.
        recycleview_market.addOnScrollListener(scrollListener);
        // Returning true consumes the touch, so the list cannot be scrolled or tapped while a
        // refresh is clearing and refilling it; returning false passes the touch on.
        recycleview_market.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // block touches on the list while refreshing
                if (swipe_content.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This removes the same instance added in setupRecyclerView, which is why that listener is
        // held in a field.
        recycleview_market.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the bound views and the adapter already
        // exist when refreshData uses them.
        user = UserManager.getInstance().getUser(YQApp.getContext());
        refreshData();
    }

    private void refreshData() {
        // Turns the spinner on; onCallbackMarketData or onMarketFailed turns it off.
        swipe_content.setRefreshing(true);
        getPresenter().getIndexData(user.getId());
    }

    /**
     * ButterKnife's binding calls this for the four listed ids; ib_new_message is accepted but
     * does nothing.
     */
    @OnClick({R.id.ib_classify, R.id.et_search, R.id.ib_new_message, R.id.ib_shopping_cart})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_classify:
                startActivity(new Intent(getContext(), ClassicfyActivity.class));
                break;
            case R.id.et_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.ib_shopping_cart:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.ib_new_message:
                break;
            default:
                break;
        }
    }

    /**
     * Ends the refresh and marks the layout loaded, then chains the second request. For example, a
     * reply with 3 sections leaves dataList at 3, and the goods reply adds a 4th. A null or empty
     * reply appends nothing, but getCommodityJson is still called.
     */
    @Override
    public void onCallbackMarketData(ArrayList<MarketMainData> arrayList) {
        swipe_content.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
        if (arrayList != null && arrayList.size() > 0)
            dataList.addAll(arrayList);
        adapter.notifyDataSetChanged();
        getPresenter().getCommodityJson();
    }

    /**
     * Adds one wrapper item at the end of dataList, after the index sections; a null or empty list
     * adds nothing but still refreshes the adapter.
     */
    @Override
    public void onCallbackMarketGoods(ArrayList<CommidityBean> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            MarketMainData mainData = new MarketMainData();
            // item type 5 holds the commodity list
            mainData.setType(5);
            mainData.setCommidityBeanArrayList(arrayList);
            dataList.add(mainData);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure only the spinner and a toast change; the loading status and dataList stay as they
     * were, so after a swipe refresh the list may be left empty.
     */
    @Override
    public void onMarketFailed(String msg) {
        swipe_content.setRefreshing(false);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its own resources when the fragment is destroyed.
        super.onDestroy();
        getPresenter().onDestroyPresenter();
    }

}
