package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Login bind view; implementers must match the spelling gotoBindMobilde exactly.
 */
public interface LoginBindView extends BaseView {
    void gotoBindMobilde(String phone, String Authorization);

    void saveLogintoMain();
    void onFailed(String msg);
}
