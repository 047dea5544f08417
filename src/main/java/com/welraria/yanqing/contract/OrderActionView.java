/*
 * Order action callbacks: an argument-free close signal, a payment-info string, an OrderDetail on
 * success, or a failure message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.mvp.view.BaseView;

public interface OrderActionView extends BaseView {
    void onCallbackCloseOrder();
    void onCallbackPayMoneyBuilder(String payInfo);

    void onSuccess(OrderDetail orderDetail);

    void onFailed(String msg);
}
