/*
 * Market screen callbacks: the main market data list, a goods list, or a failure message; both
 * lists are typed as ArrayList, not List.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.MarketMainData;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.ArrayList;

public interface MarketView extends  BaseView {
    void onCallbackMarketData(ArrayList<MarketMainData> dataList);

    void onMarketFailed(String message);
    void  onCallbackMarketGoods(ArrayList<CommidityBean> dataList);
}
