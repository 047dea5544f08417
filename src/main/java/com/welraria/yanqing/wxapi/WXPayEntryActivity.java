/*
 * Receives the WeChat SDK callback after a payment and reports the outcome through the shared
 * static PayState.state before closing. Both onCreate and onNewIntent pass the intent to the SDK,
 * the latter after setIntent, so a redelivered intent is handled too. onResp maps success to 1 and
 * user cancel to 2; ERR_COMM and any other code map to -1. Responses of other types are ignored
 * and leave the page open.
 */
package com.welraria.yanqing.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.wechat.PayState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        YQApp.mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        YQApp.mWxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logy.d("MicroMsg.SDKSample.WXPayEntryActivity", "--------------------------onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_OK:
					showToast("支付成功");
					PayState.state = 1;
					closePage();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					showToast("支付失败");
					PayState.state = -1;
					closePage();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					showToast("用户取消了支付");
					PayState.state = 2;
					closePage();
					break;
				default:
					showToast("支付失败");
					PayState.state = -1;
					closePage();
					break;
			}
		}
	}
}
