/*
 * Implements the QQ SDK's IUiListener with an empty success callback, and only logs errors and
 * cancellation through Logy.
 */
package com.welraria.yanqing.ui.login;

import com.welraria.yanqing.utils.Logy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

//登录授权回调接口
public class QqLogListener implements IUiListener {
	@Override
	public void onComplete(Object o) {
	}

	@Override
	public void onError(UiError e) {
        Logy.d("--------------------"+e.toString());
	}

	@Override
	public void onCancel() {
        Logy.d("--------------------取消了QQ登录");
	}
}
