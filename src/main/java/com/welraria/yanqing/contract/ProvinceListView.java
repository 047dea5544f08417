package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ProvinceBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Province list view; a request answers with the areas under one parent or with an error message.
 */
public interface ProvinceListView extends BaseView {
    void onSuccess(List<ProvinceBean> list);

    void onFailed(String msg);
}
