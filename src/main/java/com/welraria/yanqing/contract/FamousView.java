/*
 * Famous-person callbacks split by result: special-topic and creator lists, one creator's
 * FamousBean, works as WorksBean, a favor-action message and a failure message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface FamousView extends BaseView {
    void onCallbackFamousSpecialList(List<FamouSpecialBean> list);

    void onCallbackCreator(List<FamousBean> famousBeanList);

    void onCallbackFamousInfo(FamousBean famousBean);

    void onCallbackWorks(List<WorksBean> worksList);

    void onCallBackFavor(String message);

    void onFailed(String message);
}
