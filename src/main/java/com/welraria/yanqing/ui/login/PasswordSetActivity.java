/*
 * Sets a password for a number that LoginActivity treated as unregistered. The phone and SMS code
 * arrive as intent extras. The screen checks that the two password entries match and then calls
 * register with the phone, the password and the code. The only callback that leads further is
 * onCallbackSmsLogin, which marks the session as logged in, opens MainActivity, and closes both
 * LoginActivity and this screen.
 */
package com.welraria.yanqing.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.contract.LoginView;
import com.welraria.yanqing.dialog.LoadingDialog;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.login.LoginPresenter;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

/**
 * 注册设置密码
 */
@RequiresPresenter(value = LoginPresenter.class)
public class PasswordSetActivity extends AbstractMvpActivitiy<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_confirm)
    EditText et_password_confirm;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    /**
     * The starting intent, read once in initData.
     */
    private Intent intent = null;
    private String phone;//手机号码
    private String verCode;//验证码
    private String passwordConfirm;//确认密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_password_set);
        ButterKnife.bind(this);
        FinishActivityManager.getManager().addActivity(this);
        initData();
    }

    /**
     * Expects the "phone" and "verCode" extras that LoginActivity.onVerCodeVerified puts in;
     * getExtras() is used directly, so an intent without extras would throw.
     */
    private void initData() {
        tv_title.setText("设置密码");
        intent = getIntent();
        if (intent == null) {
            return;
        } else {
            phone = intent.getExtras().getString("phone");
            verCode = intent.getExtras().getString("verCode");
        }
    }

    @OnClick({R.id.btn_login, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String password = et_password.getText().toString().trim();//第一次输入的密码
                passwordConfirm = et_password_confirm.getText().toString().trim();//确认密码
                // The checks run in order: first either field empty per Tools.isNull, then a
                // mismatch per Tools.isStringEquals, with both values trimmed beforehand.
                if (Tools.isNull(password) || Tools.isNull(passwordConfirm)) {
                    onShowError("请填写完整信息");
                } else if (!Tools.isStringEquals(password, passwordConfirm)) {
                    onShowError("两次密码不一致");
                } else {
                    showLoading("loading...");
                    // passwordConfirm is sent, which equals password once the check passes; the
                    // last two arguments are passed as empty strings.
                    getMvpPresenter().register(phone, passwordConfirm, verCode, "", "");
                }
                break;
            case R.id.ib_back:
                closeActivity();
                break;
        }
    }

    public void onSuccess(ResponseBody response) {
    }

    @Override
    public void onCallbackPwdLogin() {
    }

    @Override
    public void onCallbackCheckUser(int loginType, String mobile) {
    }

    @Override
    public void onCallbackSms(String code, String msg) {
    }

    @Override
    public void onCallbackSmsLogin() {
        dismissLoading();
        //登录成功后进入首页
        SPUtils.getInstance("login").clear();
        // These are the same steps as LoginActivity.gotoMain: clear the "login" store, then set
        // isLogin to true.
        SPUtils.getInstance("login").put("isLogin", true);
        Intent intent = new Intent(PasswordSetActivity.this, MainActivity.class);
        launchActivity(intent);
        // Closes the LoginActivity that is still beneath this screen, which works because it
        // registered itself with FinishActivityManager.
        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
        closeActivity();
    }

    @Override
    public void onShowError(String msg) {
        dismissLoading();
        LoadingDialog.getInstance(this).setMessage(msg).show();
    }

    @Override
    public void onGotoBindMobile(String openId, String type) {
    }

    @Override
    public void onGotoMain() {
    }

    @Override
    public void onFailure(String msg) {
        dismissLoading();
        showToast(msg);
    }
}
