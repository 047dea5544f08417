/*
 * Workshop callbacks: one shop as ShopBean, a goods list as CommidityBean, a workshop list as
 * WorkshopBean, a favor message, or a failure message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface WorkshopView extends BaseView {
    void onCallBackWorkshop(ShopBean shop);

    void onFailed(String msg);

    void onCallBackGoodsList(List<CommidityBean> commidityBeans);

    void onCallBackWorkShopList(List<WorkshopBean> list);

    void onCallBackFavor(String msg);
}
