/*
 * Receives the WeChat SDK callback for a login authorization and drives the login flow. onCreate
 * hands the launching intent to the shared API object, which calls onResp. A successful auth
 * response yields a code that goes to the presenter's wechatLogin; denial, cancel, send failure or
 * any other error closes the page. The presenter answers through the view methods. gotoBindMobile
 * opens the phone-binding screen, and onGotoMain stores the login flag, opens the main screen and
 * closes the login screen. onFailed shows the message.
 */
package com.welraria.yanqing.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.LoginBindView;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.login.OtherLoginPresenter;
import com.welraria.yanqing.ui.login.BindMobileActivity;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

@RequiresPresenter(value = OtherLoginPresenter.class)
public class WXEntryActivity extends AbstractMvpActivitiy<LoginBindView, OtherLoginPresenter>
        implements LoginBindView,IWXAPIEventHandler
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YQApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("您拒绝了授权");
                closePage();
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                closePage();
                return;
            case BaseResp.ErrCode.ERR_OK:
                // Only a SendAuth response carries a code; a successful response of any other type
                // just closes the page.
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast holds only because the type was checked as COMMAND_SENDAUTH
                        // just above.
                        String wxcode = ((SendAuth.Resp) baseResp).code;
                        Logy.d("========================================="
                                +"wxcode:"+wxcode);
                        loginWithCode(wxcode);
                        break;
                    default:
                        closePage();
                        break;
                }
                return;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                showToast("回调微信失败");
                closePage();
                return;
            default:
                showToast("微信登录未知错误");
                closePage();
                break;
        }
    }

    private void loginWithCode(String code){
        // The indicator stays up until gotoBindMobile, onGotoMain or onFailed hides it.
        showLoading("loading..");
        getMvpPresenter().wechatLogin(code);
    }

    @Override
    public void gotoBindMobile(String openId,String unionId) {
        hideLoading();
        Intent intent=new Intent(this, BindMobileActivity.class);
        intent.putExtra("openId",openId);
        // BindMobileActivity receives both account identifiers and a type of wechat.
        intent.putExtra("type","wechat");
        intent.putExtra("unionId",unionId);
        startPage(intent);
        closePage();
    }

    @Override
    public void onGotoMain()
    {
        hideLoading();
        saveSharedPreferences();
        startPage(new Intent(this, MainActivity.class));
        // Also finishes the login screen, so the main screen is left without the login screen
        // under it.
        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
        closePage();
    }

    private void saveSharedPreferences() {
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        // Clearing first leaves the login preferences holding only isLogin set to true; any other
        // stored keys are dropped.
        editor.clear();
        editor.putBoolean("isLogin", true);
        editor.apply();
    }

    @Override
    public void onFailed(String failMsg) {
        hideLoading();
        showToast(failMsg);
        // Only these two messages close the page; after any other failure the page stays open once
        // the toast is shown.
        if (Tools.isStringEquals(failMsg,"发送未知错误,请重试")) {
            closePage();
        }else if (Tools.isStringEquals(failMsg,"此用户被禁用了")) {
            closePage();
        }
    }
}
