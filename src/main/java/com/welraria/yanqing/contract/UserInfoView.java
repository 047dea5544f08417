/*
 * Delivers the user as one UserBean, or a message when loading fails.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.view.BaseView;

public interface UserInfoView extends BaseView {
    void onCallbackUser(UserBean userBean);

    void onUserFailed(String msg);
}
