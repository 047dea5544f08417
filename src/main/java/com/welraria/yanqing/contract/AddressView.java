/*
 * Receives address results: a list of ReceivAddressBean on load, argument-free signals after a
 * delete or update, and a failure message.
 */
package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

public interface AddressView extends BaseView {
    void onSuccess(List<ReceivAddressBean> receivAddressBeans);

    void onDeleteSuccess();

    void onFailed(String msg);

    void onUpdateSuccess();
}
