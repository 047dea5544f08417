package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Holds two view contracts; nested interfaces are implicitly static and need no FormCallbacks
 * instance.
 */
public class FormCallbacks {
    public interface IdolSearchView extends BaseView {
        void onSuccess(List<IdolBean> list);

        void onCallbackFollow(String msg);

        void onFailed(String msg);
    }

    public interface VerCodeView extends BaseView {
        void onSuccess(String msg);

        void onFailed(String msg);

        /**
         * This takes the int sent back with the code rather than a message string.
         */
        void onVerCodeSent(int verCode);
    }
}
