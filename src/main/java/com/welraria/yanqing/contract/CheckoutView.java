/*
 * Checkout callbacks, each carrying one result: an OrderNo, a payment-info string, a failure
 * message, coupon and address lists, and a freight amount.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.entity.OrderNo;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface CheckoutView extends BaseView {
    void onSuccess(OrderNo orderNo);

    void onPayBuilder(String payInfo);

    void onFailed(String msg);

    void onCallbackCoupon(List<CouponBean> coupons);

    void onCallbackAddress(List<ReceivAddressBean> receivAddressBeans);

    /**
     * Freight is a plain double, so rounding for display is left to the implementer.
     */
    void onCallbackFreight(double freight);
}
