/*
 * Works detail callbacks: one WorksInfoBean, a favor-action message string, or a failure message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.WorksInfoBean;
import com.welraria.yanqing.mvp.view.BaseView;

public interface WorksInfoView extends BaseView {
    void onCallBackWorkInfo(WorksInfoBean worksInfoBean);

    void onFailed(String msg);

    void onCallBackFavor(String msg);
}
