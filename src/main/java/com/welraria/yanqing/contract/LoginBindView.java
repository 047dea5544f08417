package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Login bind view for the WeChat sign-in: bind a mobile, go on to the main screen, or fail.
 */
public interface LoginBindView extends BaseView {
    void gotoBindMobile(String phone, String Authorization);

    void onGotoMain();
    void onFailed(String msg);
}
