package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Account view; setFollowState passes a message together with a boolean follow flag.
 */
public interface AccountView extends BaseView {
    void onCallbackMessage(String msg);

    void onCallbackTitle(String msg);

    void setFollowState(String msg, boolean follow);

    void onAccepted(); //处理完成
}
