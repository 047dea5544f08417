/*
 * Delivers one OrderDetail on success, or a message string on failure.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.mvp.view.BaseView;

public interface OrderDetailView extends BaseView {
    void onSuccess(OrderDetail orderDetail);

    void onFailed(String msg);
}
