/*
 * Reports an action's outcome: success carries no data, failure a message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

public interface ActionResultView extends BaseView {
    void onSuccess();

    void onFailed(String msg);
}
