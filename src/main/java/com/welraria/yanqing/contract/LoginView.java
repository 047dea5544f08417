package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Login view; separate callbacks cover password login, SMS login, user check and navigation.
 */
public interface LoginView extends BaseView {

    void onCallbackPwdLogin();

    void onCallbackSmsLogin();

    void onCallbackSms(String code, String msg);

    /**
     * The type arrives as an int (1 for a new number, 2 for a registered one), and the mobile as a
     * string.
     */
    void onCallbackCheckUser(int type, String mobile);

    void onFailure(String msg);


    void onGotoBindMobile(String openId, String type);
    /**处理登录完成跳转到主页*/
    void onGotoMain();

    void onShowError(String msg);

}
