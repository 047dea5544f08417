/*
 * Receives the new avatar path, the raw logout response string and failure messages, and exposes
 * showPd and hidePd.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

public interface AvatarView extends BaseView {
    void onCallbackUpdateAvatar(String path);

    void onCallbackLogOut(String response);

    void onFailed(String msg);

    void showPd();

    void hidePd();

}
