/*
 * Password login screen opened from LoginActivity. It validates the phone and password locally and
 * asks the presenter to log in. On onCallbackPwdLogin it marks the session as logged in, opens
 * MainActivity, and closes both itself and LoginActivity. Of the LoginView callbacks, only
 * password login, error and failure do anything here.
 */
package com.welraria.yanqing.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

@RequiresPresenter(value = LoginPresenter.class)
public class LoginPasswordAc extends AbstractMvpActivitiy<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    public LoginPasswordAc INSTANCE = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
        INSTANCE = this;
    }

    @OnClick({R.id.btn_login, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The phone is checked before the password, so when both are invalid only the
                // phone message is shown.
                String password = et_password.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                if (!Tools.isPhone(phone)) {
                    onShowError("请输入正确的电话号码");
                } else if (Tools.isNull(password)) {
                    onShowError("请输入密码");
                } else {
                    // The loading dialog is dismissed by whichever of onCallbackPwdLogin,
                    // onShowError or onFailure handles the result.
                    showLoading("login..");
                    getMvpPresenter().login(phone, password);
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
        dismissLoading();
        // clear() and putBoolean go through one editor, and clear() takes effect before the puts
        // when the edit is applied, so older keys are removed and isLogin ends up true; apply
        // writes to disk asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        editor.clear();
        editor.putBoolean("isLogin", true);
        editor.apply();
        launchActivity(new Intent(this, MainActivity.class));
        // LoginActivity registered itself with FinishActivityManager in onCreate, which is what
        // lets it be closed from here; this screen does not register and ends through
        // closeActivity.
        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
        closeActivity();
    }

    @Override
    public void onCallbackCheckUser(int logintype, String mobile) {

    }

    @Override
    public void onCallbackSms(String code, String msg) {

    }

    @Override
    public void onCallbackSmsLogin() {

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
