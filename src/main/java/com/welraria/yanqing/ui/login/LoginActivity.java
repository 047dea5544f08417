/*
 * Drives the login screen, which offers a phone number plus SMS code or third-party sign-in
 * through Weibo, QQ and WeChat. The SMS path runs in a fixed order. requestVerCode asks the
 * presenter to check the number. onCallbackCheckUser stores the returned type in loginType and
 * requests a code. onCallbackSms starts the countdown. verifySmsCode then uses loginType to either
 * open PasswordSetActivity or log in through the presenter. The third-party listeners hand their
 * tokens to the presenter, whose callbacks lead to gotoMain or gotoBindMobile. The activity
 * registers itself with FinishActivityManager, so the password screens can close it once login
 * succeeds.
 */
package com.welraria.yanqing.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.LoginView;
import com.welraria.yanqing.dialog.LoadingDialog;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.login.LoginPresenter;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends AbstractMvpActivitiy<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verfication)
    EditText et_vercode;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_weibo)
    RelativeLayout rl_weibo;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.btn_get_verfication)
    Button btn_verfication;
    @BindView(R.id.rl_login_lock)
    RelativeLayout rl_login_lock;

    /**
     * Kept as a field because onActivityResult must forward results to the same handler that
     * started the Weibo authorization; it stays null until the Weibo entry is tapped.
     */
    private SsoHandler ssoHandler;
    /**
     * Rewritten by both requestVerCode and verifySmsCode, so the value used at login is whatever
     * the box holds when the login button is pressed.
     */
    private String phone = "";
    /**
     * Account state set by onCallbackCheckUser: 1 for an unregistered number and 2 for a
     * registered one, per the case comments in onVerCodeVerified; while it is still 0,
     * onVerCodeVerified falls to the default branch and the login button does nothing.
     */
    private int loginType = 0;
    private String verCode = "";
    private VerCodeCountDownTimer verCodeTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView so the views exist; it fills the @BindView fields
        // and wires the clicks through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
        FinishActivityManager.getManager().addActivity(this);
        initWeiboSdk();

        // The timer runs 60 * 1000 = 60,000 ms in total with 1,000 ms ticks; it is only started by
        // onCallbackSms, after a code has been sent.
        verCodeTimer = new VerCodeCountDownTimer(60 * 1000, 1000);
    }


    private void initWeiboSdk() {
        WbSdk.install(LoginActivity.this, new AuthInfo(LoginActivity.this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    /**
     * One handler serves all six bound views and dispatches on the view id; the QQ and WeChat
     * entries show a loading dialog and start their SDK login after a 2,000 ms delay.
     */
    @OnClick({R.id.btn_get_verfication, R.id.btn_login, R.id.rl_weibo, R.id.rl_wechat, R.id.rl_qq, R.id.rl_login_lock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verfication://获取验证码
                requestVerCode();
                break;
            case R.id.btn_login://短信验证登录
                verifySmsCode();
                break;
            case R.id.rl_login_lock://密码登录
                jumpToActivity(LoginActivity.this, LoginPasswordAc.class);
                break;
            case R.id.rl_weibo://微博登录
                WbSdk.checkInit();
                startWeiboLogin();
                break;
            case R.id.rl_wechat://微信登录
                showLoading("loading..");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        startWechatLogin();
                    }
                }, 2000);
                // Disabled to block repeat taps; only the field handler re-enables it, when it
                // receives arg1 == 1, which startWechatLogin posts 3 seconds after sending the
                // auth request.
                rl_wechat.setEnabled(false);
                break;
            case R.id.rl_qq://跳转至qq登录的界面
                showLoading("loading..");
                Handler qqhandler = new Handler();
                qqhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        startQqLogin();
                    }
                }, 2000);
                break;
        }
    }


    /**
     * 微博登录
     */
    private void startWeiboLogin() {
        // A fresh SsoHandler is created on each attempt and replaces the one that onActivityResult
        // forwards to.
        ssoHandler = new SsoHandler(LoginActivity.this);
        ssoHandler.authorize(new WeiboLoginListener());
    }

    /**
     * qq登录
     */
    private void startQqLogin() {
        // Uses the app-wide Tencent instance held in YQApp with scope "all"; the result also
        // arrives through onActivityResult, which passes it to a new QqLoginListener.
        YQApp.mTencent.login(LoginActivity.this, "all", new QqLoginListener());
    }

    /**
     * 微信登录
     */
    private void startWechatLogin() {
        if (!YQApp.mWxApi.isWXAppInstalled()) {
            showToast("您未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user info, and state is a fixed tag sent along with the request.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            YQApp.mWxApi.sendReq(req);
            // A background thread waits 3,000 ms and then posts arg1 = 1 to the field handler,
            // which runs on the main thread, so the view change happens there and not on this
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * 校验短信验证码
     */
    private void verifySmsCode() {
        // Only local checks happen here: a well-formed number per Tools.isPhone, checked before a
        // non-empty code; the code itself goes on unchecked to PasswordSetActivity or to loginSms.
        phone = et_phone.getText().toString().trim();
        String code = et_vercode.getText().toString().trim();
        if (!Tools.isPhone(phone)) {
            showInfo("请输入正确的手机号");
        } else if (Tools.isNull(code)) {
            showInfo("请输入验证码");
        } else {
            verCode = code;
            onVerCodeVerified();
        }
    }

    /**
     * 验证码校验通过后的操作
     */
    private void onVerCodeVerified() {
        // loginType comes from the last onCallbackCheckUser. Case 1 carries phone and code into
        // PasswordSetActivity for registration. Case 2 logs in directly and waits for
        // onCallbackSmsLogin or an error callback to dismiss the loading dialog.
        switch (loginType) {
            case 1://未注册手机号
                Intent intent = new Intent(LoginActivity.this, PasswordSetActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("verCode", verCode);
                launchActivity(intent);
                break;
            case 2://已注册手机号
                showLoading("loading..");
                getMvpPresenter().loginSms(phone, verCode);
                break;
            default:
                break;
        }
    }

    /**
     * This is the first step of the SMS flow: it sends no code itself but asks the presenter to
     * check the number, and the code is requested later in onCallbackCheckUser.
     */
    private void requestVerCode() {
        phone = et_phone.getText().toString().trim();
        if (!Tools.isPhone(phone)) {
            showInfo("请输入正确的手机号");
        } else {
            getMvpPresenter().checkUser(phone);
        }
    }

    public void showInfo(String msg) {
        // Validation messages use the same LoadingDialog instance that onShowError shows server
        // errors in.
        LoadingDialog.getInstance(this).setMessage(msg).show();
    }

    //进入首页
    private void gotoMain() {
        // clear() removes every earlier entry in the "login" store before isLogin is set to true.
        SPUtils.getInstance("login").clear();
        SPUtils.getInstance("login").put("isLogin", true);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        launchActivity(intent);
        closeActivity();
    }

    //微博登录和qq登录以及微信登录需要跳转绑定手机号
    private void gotoBindMobile(String openId, String type) {
        dismissLoading();
        Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        launchActivity(intent);
    }

    public void onSuccess(ResponseBody response) {
    }

    @Override
    public void onCallbackPwdLogin() {
    }

    /**
     * Second step: the type is stored for onVerCodeVerified, then the SMS is requested with that
     * type, and the loading dialog stays up until onCallbackSms or an error callback dismisses it.
     */
    @Override
    public void onCallbackCheckUser(int type, String mobile) {
        showLoading("发送短信..");
        this.loginType = type;
        getMvpPresenter().sendVerCode(mobile, type);
    }

    @Override
    public void onCallbackSms(String code, String msg) {
        dismissLoading();
        showToast(msg);
        // The countdown starts only after a successful send callback, so a failed send leaves the
        // button clickable.
        verCodeTimer.start();
    }

    @Override
    public void onCallbackSmsLogin() {
        dismissLoading();
        gotoMain();
    }

    @Override
    public void onShowError(String msg) {
        dismissLoading();
        LoadingDialog.getInstance(LoginActivity.this).setMessage(msg).show();
    }

    @Override
    public void onGotoBindMobile(String openId, String type) {
        dismissLoading();
        gotoBindMobile(openId, type);
    }

    @Override
    public void onGotoMain() {
        dismissLoading();
        gotoMain();
    }

    @Override
    public void onFailure(String msg) {
        dismissLoading();
        showToast(msg);
    }

    //获取验证码倒计时
    class VerCodeCountDownTimer extends CountDownTimer {

        public VerCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button's text, white color and clickability once the full 60 seconds have
         * elapsed.
         */
        @Override
        public void onFinish() {
            btn_verfication.setText("获取验证码");
            btn_verfication.setTextColor(getResources().getColor(R.color.white));
            btn_verfication.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is kept unclickable on every tick while the countdown runs.
            btn_verfication.setClickable(false);
            btn_verfication.setTextColor(getResources().getColor(R.color.safe_mode_text));
            // Shows whole seconds by integer division; for example, 42,500 ms left gives 42500 /
            // 1000 = 42, which displays as "42s".
            btn_verfication.setText(millisUntilFinished / 1000 + "s");
        }
    }

    //微信登录请求发出后重新启用微信登录按钮
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg1 == 1 has an effect: it re-enables the WeChat entry that onClick disabled.
            if (msg.arg1 == 1) {
                rl_wechat.setEnabled(true);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        verCodeTimer = null;
        // Drops any pending re-enable message so that it is not delivered after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * The last Weibo token received; it is written only on the UI thread inside
     * WeiboLoginListener.onSuccess.
     */
    private Oauth2AccessToken accessToken;

    //微博登录回调
    private class WeiboLoginListener implements WbAuthListener {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            Logy.d("weibo  onSuccess.............");
            // The token is processed on the UI thread because the loading dialog is shown from
            // there; when isSessionValid is false, nothing is sent to the presenter.
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessToken = token;
                    if (accessToken.isSessionValid()) {
                        showLoading("loading..");
                        getMvpPresenter().loginByWeibo(accessToken.getToken());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            Logy.d("cancel..............取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Logy.d("onFailure........." + errorMessage.getErrorCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is dismissed for every result, whatever the request code.
        dismissLoading();
        // ssoHandler is non-null only once a Weibo login has been started in this activity.
        if (ssoHandler != null) {
            // 当 SDK 执行 OAuth2.0 授权时需要调用 ssoHandler.authorizeCallBack()
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        //qq登录回调接收活动
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
    }

    //qq登录回调接口
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The loading dialog is shown before parsing; an empty "{}" response dismisses it at
            // once, and otherwise it stays up until a presenter callback dismisses it.
            showLoading("loading..");
            //需要把QQ提供的授权信息从Object转换为json String
            if (response.toString().equals("{}")) {
                dismissLoading();
            } else {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String accessToken = obj.getString("access_token");
                    String openId = obj.getString("openid");
                    String expires_in = obj.getString("expires_in");
                    // Stores the openid and the token with its expiry on the shared Tencent
                    // instance before passing the token and openid to loginByQQ.
                    YQApp.mTencent.setOpenId(openId);
                    YQApp.mTencent.setAccessToken(accessToken, expires_in);
                    getMvpPresenter().loginByQQ(accessToken, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            showToast("QQ登录出现错误");
        }

        @Override
        public void onCancel() {
            Logy.d("cancel");
        }
    }

}
