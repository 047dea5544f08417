package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Login bind view for the WeChat sign-in: bind a mobile, go on to the main screen, or fail.
 */
public interface LoginBindView extends BaseView {
    void gotoBindMobile(String openId, String unionId);

    void onGotoMain();
    void onFailed(String msg);
}
