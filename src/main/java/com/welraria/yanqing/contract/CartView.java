package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.AttrBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Cart view; list, update, update-one and attribute results each have their own callback.
 */
public interface CartView extends BaseView {
    void onSuccess(List<OrderBean> list);

    void onFailed(String msg);

    void onCallbackUpdate(String type);

    /**
     * onCallbackUpdateOne has no parameters, so it signals completion without any data.
     */
    void onCallbackUpdateOne();

    void onCallbackAttr(List<AttrBean> list);
}
