/*
 * Shows one order list, filtered by a status taken from the tab label in the fragment arguments,
 * and pages it from MyOrderPresenter. initData maps the label to status and calls loadOrders. The
 * presenter answers through onCallbackOrders or onOrdersFailed, and both use the shared page field
 * to replace, append, end or roll back the list. Adapter actions either open an order screen or
 * send a confirm or close request. onCallbackOrderCount and onCallbackOrdersRefresh then reload
 * from page 1. A full reload always runs resetList before loadOrders, so the reply is treated as
 * page 1.
 */
package com.welraria.yanqing.ui.my.fragment;

import android.content.DialogInterface;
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
import com.welraria.yanqing.adapter.order.MyOrderDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.MyOrderView;
import com.welraria.yanqing.entity.MyOrderBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.order.MyOrderPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.order.LogisticsActivity;
import com.welraria.yanqing.ui.order.OrderDetailsActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 *  <pre>
 *     desc   : 我的订单 界面
 *  </pre>
 */
@RequiresPresenter(MyOrderPresenter.class)
public class AllOrderFragment extends MvpFragment<MyOrderView, MyOrderPresenter> implements BaseQuickAdapter.OnItemClickListener,
		MyOrderDataAdapter.OnOrderActionListener, MyOrderView {
	@BindView(R.id.rv_list)
	RecyclerView rv_order;
	@BindView(R.id.swipe_content)
	SwipeRefreshLayout swipe_content;
	@BindView(R.id.layout_loading)
	LoadingLayout layout_loading;

	private MyOrderDataAdapter adapter;
	private View rootView;
	/**
	 * One-based page number: reset to 1 by resetList, incremented on load-more and stepped back
	 * when that page fails. onCallbackOrders reads it to choose between replacing and appending.
	 */
	private int page = 1;
	/**
	 * The order id last passed to onConfirmReceipt. The 710 dialog confirms this id again, and a
	 * call with a different id resets confirmType to 1.
	 */
	private int pendingOrderId = 0;//待收货中待定单号
	/**
	 * Filter sent with every load. It is set only in initData and keeps "ALL" if no arguments
	 * exist.
	 */
	private String status = "ALL";
	/**
	 * Sent with every confirm request: 1 asks the server to check for pending refunds (710), 0
	 * confirms pendingOrderId after the user accepted that warning.
	 */
	private int confirmType = 1;


	/**
	 * The tab label goes into the arguments and is read back by initData to choose status.
	 */
	public static AllOrderFragment newInstance(String tabInds) {
		Bundle args = new Bundle();
		args.putString("tabInds", tabInds);
		AllOrderFragment fragment = new AllOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onUserVisibleChanged(boolean visible) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and bound only once. Later calls return the same rootView, so
		// listeners are not added twice and the adapter keeps its data.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_order, null);
			ButterKnife.bind(this, rootView);
			initListeners();
			initRecyclerView();
			// The list stays in Loading until the first callback, or until the network check in
			// initRecyclerView replaces that state.
			layout_loading.setStatus(LoadingLayout.Loading);
		}
		return rootView;
	}

	private void initListeners(){
		layout_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				resetList();
				loadOrders();
			}
		});
		swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				   resetList();
				   loadOrders();
			}
		});
		// While swipe_content is refreshing, every touch on the list is consumed, so the list does
		// not react during that time.
		rv_order.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(swipe_content.isRefreshing()){
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			String tabInds = bundle.getString("tabInds");

			// The four known labels map to PAY, SEND, CONFIRM and COMMENT, and any other label
			// falls to ALL. Every branch loads with the current page, which is 1 at this point.
			switch (tabInds) {
				case "待付款":
					status = "PAY";
					loadOrders();
					break;
				case "待发货":
					status = "SEND";
					loadOrders();
					break;
				case "待收货":
					status = "CONFIRM";
					loadOrders();
					break;
				case "待评价":
					status = "COMMENT";
					loadOrders();
					break;
				default:
					status = "ALL";
					loadOrders();
					break;
			}
		}
	}

	private void initRecyclerView(){
		//init RecyclerView
		rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new MyOrderDataAdapter(R.layout.item_my_order);
		rv_order.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		adapter.setListener(this);
		// With no network connection, the loading view is set to status 3 instead of staying in
		// Loading.
		if (!Tools.isNetworkConnected(getContext())) {
			layout_loading.setStatus(3);
		}
		// page is raised before the request so that loadOrders asks for the next page. For
		// example, after page 1 is shown, reaching the end requests page 2, and onOrdersFailed
		// steps it back to 1 if that request fails.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				page++;
				loadOrders();
			}
		},rv_order);

		// This runs after initListeners, so these refresh and reload listeners replace the ones
		// set there. Both versions do the same reset and load.
		swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				resetList();
				loadOrders();
			}
		});
		layout_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				resetList();
				loadOrders();
			}
		});
	}

	/**
	 * The user id is read again on every call, and the current status and page are sent with it.
	 * The reply arrives later through onCallbackOrders or onOrdersFailed.
	 */
	private void loadOrders(){
		getPresenter().getUserOrder(UserManager.getInstance().getUserId(YQApp.getContext()), status, page);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCallbackOrders(List<MyOrderBean> myOrderBeans) {
		// Every successful reply first stops the refresh spinner, shows content and closes the
		// load-more footer, whatever the list contents are.
		swipe_content.setRefreshing(false);
		layout_loading.setStatus(LoadingLayout.Success);
		adapter.loadMoreComplete();

		// Example: page 1 with ten orders replaces the list. An empty page 3 calls loadMoreEnd, so
		// no more pages are requested. An empty page 1 swaps in the empty-order layout.
		if (myOrderBeans != null && myOrderBeans.size() > 0) {
			if (page == 1) {
				adapter.setNewData(myOrderBeans);
			} else {
				adapter.addData(myOrderBeans);
			}
		}else{
			if(page > 1){
				adapter.loadMoreEnd();
			}else{
				// The empty layout is installed before the status switch, so status 6 shows this
				// layout.
				layout_loading.setLoadingPage(R.layout.widget_order_empty_page);
				layout_loading.setStatus(6);//缺省页
			}


		}


	}

	@Override
	public void onCallbackOrderCount(int result) {
		// Loading was shown when the confirm dialog was accepted, so it is dismissed before the
		// code is handled.
		dismissLoading();
		// 0 reloads from page 1. For 710 the dialog warns that confirming closes the refund.
		// Accepting reopens the receipt dialog for pendingOrderId, so the user confirms twice, and
		// that confirm is sent with confirmType 0. Other codes only dismiss the loading view.
		switch(result){
			case 0:
				resetList();
				loadOrders();
				break;
			case 710:
				new android.support.v7.app.AlertDialog.Builder(getActivity())
						.setTitle("提示")
						.setMessage("此订单有退款中商品,确认将关闭退款操作")
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// confirmType is set before the call. onConfirmReceipt sees the
								// same pendingOrderId, so it does not reset the value to 1.
								confirmType = 0;
								onConfirmReceipt(pendingOrderId);
							}
						})
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						})
						.show();
				break;
		}
	}

	@Override
	public void onCallbackOrdersRefresh() {
		// A full reload from page 1, after closing the loading view that onClose showed.
		dismissLoading();
		resetList();
		loadOrders();
	}

	@Override
	public void onOrdersFailed(String message) {
		dismissLoading();
		swipe_content.setRefreshing(false);
		// A failed next page steps page back; a tap on the footer asks for it again.
		if (adapter.isLoading()) {
			page--;
			adapter.loadMoreFail();
		}
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		// Only messages containing one of these two phrases switch to Error. Other failures
		// show just the toast.
		if (message.contains("发生了异常") || message.contains("网络异常")) {
			layout_loading.setStatus(LoadingLayout.Error);
		}
	}

	@Override
	public void onPay(int orderId) {
		Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		startActivityForResultWithAnim(intent, 2);
	}

	@Override
	public void onLogistics(MyOrderBean bean) {
		// Passes the order id and express number. No result is awaited, so returning does not
		// reload.
		Intent intent = new Intent(getContext(), LogisticsActivity.class);
		intent.putExtra("id", bean.getId());
		intent.putExtra("express_no",bean.getExpress_no());
		startActivityWithAnim(intent);
	}

	@Override
	public void onConfirmReceipt(final int orderId) {
		// Moving to another order restarts the refund check with type 1. Confirming the same order
		// again keeps 0 once the 710 warning has been accepted.
		if (orderId != pendingOrderId) {
			confirmType = 1;
		}
		pendingOrderId = orderId;
		new android.support.v7.app.AlertDialog.Builder(getActivity())
				.setMessage("确认您已收到货?")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showLoading(getContext(),"loading...");
						// pendingOrderId and confirmType are read when the button is tapped, not
						// when the dialog was built.
						getPresenter().confirmOrder(UserManager.getInstance().getUserId(YQApp.getContext()), pendingOrderId, confirmType);

					}
				})
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.show();
	}

	@Override
	public void onDetails(int orderId) {
		Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		startActivityWithAnim(intent);
	}

	@Override
	public void onClose(final int orderId) {
		new android.support.v7.app.AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("是否取消该订单?")
				.setPositiveButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showLoading(getContext(),"loading..");
						// orderId is captured from the call. The presenter reports the outcome
						// through one of the callbacks, and onCallbackOrdersRefresh reloads the
						// list.
						getPresenter().closeOrder(UserManager.getInstance().getUserId(YQApp.getContext()), orderId);
					}
				})
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logy.d("2");
		// Only the result code is checked, so any request that returns 2 reloads the list from
		// page 1.
		switch (resultCode) {
			case 2:
				resetList();
				loadOrders();
				break;
		}
	}

	/**
	 * Clears the adapter's own list in place and redraws it, so the screen is empty until the next
	 * page-1 reply replaces the data.
	 */
	private void resetList() {
		page = 1;
		adapter.getData().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Taps are ignored while swipe_content.isRefreshing() is true.
		if(swipe_content.isRefreshing()){
			return;
		}
		// position indexes the adapter data directly, so it must match the rows currently shown.
		MyOrderBean myOrderBean = (MyOrderBean) this.adapter.getData().get(position);
		int orderId = myOrderBean.getId();
		Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		startActivityForResultWithAnim(intent,2);
	}



}
