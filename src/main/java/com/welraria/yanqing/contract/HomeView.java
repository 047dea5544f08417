/*
 * Delivers home data in one call, advert banners and culture sections together, or a message when
 * loading fails.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.AdvertBean;
import com.welraria.yanqing.entity.CultureMainDataBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void onCallbackMainData(List<AdvertBean> banners, List<CultureMainDataBean> sections);

    void onMainDataFailed(String msg);
}
