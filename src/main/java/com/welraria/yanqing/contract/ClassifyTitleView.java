/*
 * Delivers a list of ClassicfyTitleBean on success, or a message string when the request fails.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ClassicfyTitleBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface ClassifyTitleView extends BaseView {
    void onSuccess(List<ClassicfyTitleBean> list);

    void onFailed(String msg);
}
