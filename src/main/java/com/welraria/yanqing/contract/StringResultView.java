/*
 * Both outcomes carry a single message string, success and failure alike.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.mvp.view.BaseView;

public interface StringResultView extends BaseView {
    void onSuccess(String message);

    void onFailed(String message);
}
