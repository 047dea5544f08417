package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Goods detail view; setFollowState passes the server's message together with the isShop flag.
 */
public interface AccountView extends BaseView {
    void onCallbackMessage(String msg);

    void onCallbackGoods(String data);

    void setFollowState(String msg, boolean isShop);

    void onAddedToCart();
}
