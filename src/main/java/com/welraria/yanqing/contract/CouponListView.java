package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Coupon list view; a request answers with the coupons or with an error message.
 */
public interface CouponListView extends BaseView {
    void onSuccess(List<CouponBean> coupons);
    void onFailure(String message);
}
