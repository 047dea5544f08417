/*
 * Single callback receiving app version data as one VersionBean; there is no failure callback.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.VersionBean;
import com.welraria.yanqing.mvp.view.BaseView;

public interface VersionView extends BaseView {
    void onCallbackCheckApp(VersionBean versionBean);
}
