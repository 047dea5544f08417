package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Login view; separate callbacks cover password login, SMS login, user check and navigation.
 */
public interface LoginView extends BaseView {

    void onCallbackPwdLogin();

    void onCallbackSmsLogin();

    void onCallbackSms(String phone, String Authorization);

    /**
     * The status arrives as an int, and the auth value arrives as a string.
     */
    void onCallbackCheckUser(int status, String auth);

    void onFailure(String msg);


    void onGotoBindMobile(String phone, String pwd);
    /**处理登录完成跳转到主页*/
    void onGotoMain();

    void onShowError(String msg);

}
