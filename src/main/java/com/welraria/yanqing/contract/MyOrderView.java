/*
 * Order list callbacks: the orders, a failure message, an argument-free refresh signal, and the
 * order count as an int.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.MyOrderBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface MyOrderView extends  BaseView {
    void onCallbackOrders(List<MyOrderBean> orderBeans);

    void onOrdersFailed(String msg);

    void onCallbackOrdersRefresh();

    void onCallbackOrderCount(int count);
}
