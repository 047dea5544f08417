package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Commodity list view; the cancel-collection callback takes no arguments, and errors arrive as strings.
 */
public interface CommodityListView extends BaseView {
    //获取列表数据
    void onCallbackGoods(List<CommidityBean> goods);

    //取消收藏
    void onCallbackCancelCollection();

    //获取错误
    void onCallbackError(String error);
}
