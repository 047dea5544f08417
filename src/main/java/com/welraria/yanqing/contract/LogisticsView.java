package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.LogisticsBean;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Logistics view; success delivers one LogisticsBean, and failure goes to onFaild.
 */
public interface LogisticsView extends BaseView {
    void onSucess(LogisticsBean logisticsBeans);

    void onFaild(String msg);
}
