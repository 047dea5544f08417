/*
 * Customized-goods callbacks, each through its own method: a single CustomizedBean, one
 * CustomizedCommodity, a list of CustomizedBean, a collection message string, or a failure
 * message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.entity.CustomizedCommodity;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface CustomizedView extends BaseView {
    void onCallbackCustomized(CustomizedBean customizedBean);

    void onCallbackCommodity(CustomizedCommodity commodity);

    void onCallBackList(List<CustomizedBean> beanList);

    void onCallBackCollection(String msg);

    void onFailed(String msg);
}
