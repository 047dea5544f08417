/*
 * Culture theme callbacks: a list arrives typed as FamouSpecialBean, a single theme's details as
 * CultureThemeBean, and failures as a message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CultureThemeBean;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface CultureThemeView extends BaseView {
    void onCallbackList(List<FamouSpecialBean> famouSpecialBeans);

    void onFailed(String msg);

    void onCallbackDetails(CultureThemeBean bean);
}
