package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.LogisticsBean;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Logistics view; success delivers one LogisticsBean, and failure goes to onFailed.
 */
public interface LogisticsView extends BaseView {
    void onSuccess(LogisticsBean logistics);

    void onFailed(String msg);
}
