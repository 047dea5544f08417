/*
 * Shows one kind of collected item, chosen from the type label in the arguments, and pages it from
 * MyCollectionPresenter. initData sets collectionType and loads. onCallbackGoods and
 * onCallbackError share the page field to replace, append, end or step back. Removing an item
 * records it in removing and sends cancelCollection. onCallbackCancelCollection then drops the
 * item locally. A tap opens a detail screen that depends on collectionType.
 */
package com.welraria.yanqing.ui.my.fragment;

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
import com.welraria.yanqing.adapter.CollectionDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CommodityListView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.personal.MyCollectionPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.culture.works.WorksInfoActivity;
import com.welraria.yanqing.ui.customized.CustomizedInfoActivity;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.utils.Tools;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 *  <pre>
 *     desc   : 我的收藏 界面
 *  </pre>
 */
@RequiresPresenter(MyCollectionPresenter.class)
public class CollectionFragment extends MvpFragment<CommodityListView, MyCollectionPresenter> implements CommodityListView {
	@BindView(R.id.swipe_content)
	SwipeRefreshLayout swipe_content;
	@BindView(R.id.layout_loading)
	LoadingLayout loadingLayout;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;

	private View rootView = null;
	private CollectionDataAdapter adapter = null;
	/**
	 * One-based page: set to 1 before each reload, incremented on load-more and stepped back when
	 * that page fails.
	 */
	private int page = 1;
	/**
	 * Read once in onCreateView and reused for every request and detail intent.
	 */
	private int userId = 0;
	/**
	 * Stays empty until initData matches a label. It also decides which screen a tap opens.
	 */
	private String collectionType = "";
	/**
	 * The item whose removal was sent; onCallbackCancelCollection takes it off the list.
	 */
	private CommidityBean removing = null;

	public static CollectionFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("type", type);

		CollectionFragment fragment = new CollectionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated and bound once. A recreated view reuses rootView, so listeners are not
		// registered again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_order, null);
			ButterKnife.bind(this, rootView);
			initViews();
			// Read after initViews. The listeners set there use userId only when they fire later.
			userId = UserManager.getInstance().getUserId(YQApp.getContext());
		}


		return rootView;
	}

	private void initViews() {
		loadingLayout.setStatus(LoadingLayout.Loading);
		adapter = new CollectionDataAdapter(R.layout.item_goods_single);
		rv_list.setAdapter(adapter);
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.setItemRemoveListener(new CollectionDataAdapter.ItemRemoveListener() {
			@Override
			public void onItemRemove(CommidityBean bean) {
				// The item leaves the local list once the server removed it (onCallbackCancelCollection); on
				// a failure it stays, as it does on the server.
				removing = bean;
				showProgress(getContext(),"loading..");
				getPresenter().cancelCollection(userId, bean.getId(), bean.getType());
			}

		});
		swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// page is reset and the list cleared before loading, so the reply replaces the
				// data as page 1.
				page = 1;
				clearList();
				loadCollection();
			}
		});
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Raised before the request; onCallbackError steps it back if this page fails.
				page++;
				loadCollection();
			}
		},rv_list);
		loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				page = 1;
				clearList();
				loadCollection();
			}
		});
		rv_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming touches during a refresh keeps the list still until the reply arrives.
				if(swipe_content.isRefreshing()){
					return true;
				}
				return false;
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if(swipe_content.isRefreshing()){
					return;
				}
				// The outer adapter field is used, and position indexes its current data.
				CommidityBean commidityBean = CollectionFragment.this.adapter.getData().get(position);
				// Commodity items pass the whole bean. Made items pass the id, the status and an
				// end date parsed by Tools.stringToDate. Works items pass the id. An unmatched
				// type opens nothing.
				switch (collectionType) {
					case "commodity":
						Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
						intent.putExtra("commodity", commidityBean);
						intent.putExtra("uid", userId);
						intent.putExtra("jumpType", "");
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.push_right_in,
								R.anim.alpha_out_2);

						break;
					case "made":
						Intent madeIntent = new Intent(getContext(), CustomizedInfoActivity.class);
						madeIntent.putExtra("uid", userId);
						madeIntent.putExtra("id", commidityBean.getId());
						madeIntent.putExtra("status", commidityBean.getMade_status());
						madeIntent.putExtra("endDate", Tools.stringToDate(commidityBean.getMade_die()));
						startActivity(madeIntent);
						getActivity().overridePendingTransition(R.anim.push_right_in,
								R.anim.alpha_out_2);
						break;
					case "works":
						Intent workIntent = new Intent(getContext(), WorksInfoActivity.class);
						workIntent.putExtra("uid", userId);
						workIntent.putExtra("id", commidityBean.getId());
						workIntent.putExtra("type","works" );
						startActivity(workIntent);
						getActivity().overridePendingTransition(R.anim.push_right_in,
								R.anim.alpha_out_2);
						break;

				}

			}

			});
	}


	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			String type = bundle.getString("type");
			// Any other label leaves collectionType empty and loads nothing, so the loading view
			// stays as initViews set it.
			switch (type) {
				case "市集商品":
					collectionType = "commodity";
					loadCollection();
					break;
				case "定制商品":
					collectionType = "made";
					loadCollection();
					break;
				case "画家作品":
					collectionType = "works";
					loadCollection();
					break;

			}
		}
	}

	private void loadCollection(){
		// Sends the cached userId, the current type and page. The reply comes through
		// onCallbackGoods or onCallbackError.
		getPresenter().getCollection(userId, collectionType, page);
	}

	@Override
	public void onCallbackGoods(List<CommidityBean> commidityBeans) {
		loadingLayout.setStatus(LoadingLayout.Success);
		swipe_content.setRefreshing(false);
		adapter.loadMoreComplete();

		// Same paging rule as the order list. Page 1 replaces and later pages append. An empty
		// first page shows Empty.
		if (commidityBeans != null && commidityBeans.size() > 0) {
			if (page == 1) {
				adapter.setNewData(commidityBeans);
			} else {
				adapter.addData(commidityBeans);
			}
		}else{
			if(page > 1){
				adapter.loadMoreEnd();
			}else{
				loadingLayout.setStatus(LoadingLayout.Empty);//缺省页
			}
		}
	}

	@Override
	public void onCallbackCancelCollection() {
		dismissLoading();
		// List.remove(Object) removes the first equal item. If removing is null or no longer in
		// the list, nothing changes.
		adapter.getData().remove(removing);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCallbackError(String msg) {
		dismissLoading();
		swipe_content.setRefreshing(false);
		// A failed next page steps page back; a tap on the footer asks for it again.
		if (adapter.isLoading()) {
			page--;
			adapter.loadMoreFail();
		}
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		// Only the exact message "异常" switches to Error.
		if (msg.equals("异常")) {
			loadingLayout.setStatus(LoadingLayout.Error);
		}

	}

	/**
	 * Empties the adapter's own list in place, so the next page-1 reply fills an empty view.
	 */
	private void clearList(){
		adapter.getData().clear();
		adapter.notifyDataSetChanged();
	}

}
