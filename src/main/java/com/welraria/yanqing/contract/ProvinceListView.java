package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ProvinceBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Province list view; implementers must match the spellings onSucess and onFaile exactly.
 */
public interface ProvinceListView extends BaseView {
    void onSucess(List<ProvinceBean> list);

    void onFaile(String msg);
}
