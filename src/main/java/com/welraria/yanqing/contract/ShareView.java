package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ShareBean;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * Share view; onSuccess takes no argument, while the other callbacks each carry one value.
 */
public interface ShareView extends BaseView {
    void onCallbackData(ShareBean shareBeans);

    void onFailed(String msg);

    void onCallbackFollow(String msg);

    void onSuccess();
}
