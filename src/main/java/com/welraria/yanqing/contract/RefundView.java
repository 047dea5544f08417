/*
 * Delivers refund information as one RefundBean, while onSuccess reports a completed action with a
 * message string.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.RefundBean;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Refund view; failures go to onFailed.
 */
public interface RefundView extends BaseView {
    void onCallbackInfo(RefundBean refund);

    void onSuccess(String msg);

    void onFailed(String msg);

}
