/*
 * Product list callbacks: goods as CommidityBean, screening options as ScreenBean through a
 * separate method, and failures as a message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface ProductListView extends BaseView {
    void onSuccess(List<CommidityBean> commidityBeans);

    void onFailed(String msg);

    void onCallbackScreen(List<ScreenBean> screenList);
}
