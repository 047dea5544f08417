package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.RefundBean;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Refund view; failures go to onFiled, which implementers must spell exactly so.
 */
public interface RefundView extends BaseView {
    void onCallbackInfo(RefundBean refundBeans);

    void onSucess(String msg);

    void onFiled(String msg);

}
