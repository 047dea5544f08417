package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Idol view; idols, workshops, follow results and errors arrive through separate callbacks.
 */
public interface IdolView extends BaseView {
    void onCallbackIdols(List<IdolBean> data);

    void onCallbackFollow(String message);

    void onCallbackWorkshops(List<WorkshopBean> workshopBeans);

    void onFailed(String message);
}
