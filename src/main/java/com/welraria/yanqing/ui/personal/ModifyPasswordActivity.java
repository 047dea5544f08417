/*
 * Changes the signed-in user's password using an SMS verification code. The user comes from
 * UserManager, and its name serves as the phone number: it is shown in the hint and passed to the
 * presenter's sendSms. When the presenter reports that the code was sent, a 60-second timer locks
 * the send button. On confirm, the form is validated and the uid, new password and code go to
 * modifyPassWord. A successful change clears the "login" preferences, opens LoginActivity and
 * finishes the activities tracked by FinishActivityManager, so the user must sign in again.
 */
package com.welraria.yanqing.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.FormCallbacks;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.ModifyPasswodPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

import java.util.HashMap;

@RequiresPresenter(ModifyPasswodPresenter.class)
public class ModifyPasswordActivity extends AbstractMvpActivitiy<FormCallbacks.VerCodeView, ModifyPasswodPresenter> implements FormCallbacks.VerCodeView {


    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.et_vercode)
    EditText  et_vercode;
    @BindView(R.id.et_password)
    EditText  et_password;
    @BindView(R.id.et_password_again)
    EditText  et_password_again;
    @BindView(R.id.cb_pwd)
    CheckBox  cb_pwd;
    @BindView(R.id.cb_pwd_again)
    CheckBox  cb_pwd_again;
    @BindView(R.id.tv_hint_mobile)
    TextView  tv_hint_mobile;
    @BindView(R.id.btn_confirm)
    Button    btn_confirm;
    @BindView(R.id.btn_get_verfication)
    Button    btn_get_verfication;
    /**
     * Loaded in onCreate; every later click reads its name or id.
     */
    private UserBean             user          = null;
    /**
     * password, passwordAgain and verifyCode are filled by validateInput and then read by
     * submitModify, so validation must run first.
     */
    private String               password;
    private String               passwordAgain;
    private String               verifyCode;
    /**
     * A new timer is created each time the presenter reports that a code was sent.
     */
    private ResendCountDownTimer resendTimer   = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_password_modify);
        ButterKnife.bind(this);
        initPasswordToggles();
        initUserInfo();

    }

    private void initUserInfo() {
        user = UserManager.getInstance().getUser(YQApp.getContext());
        tv_hint_mobile.setText("手机号码:\t\t +86 \t\t" + user.getName());
    }


    private void initPasswordToggles() {
        tv_title.setText("密码修改");
        // Checking the box shows the password as plain text, and unchecking it restores the
        // masking.
        cb_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cb_pwd_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.btn_get_verfication, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.btn_get_verfication:
                // Without a name there is no number to send a code to, so the request is refused
                // with a toast.
                if (!Tools.isNull(user.getName())) {
                    // The progress dialog stays open until onVerCodeSent or onFailed dismisses it.
                    showCancelableProgressDialog("loading..");
                    getMvpPresenter().sendSms(user.getName(), 4);
                } else {
                    showToast("获取手机号失败,暂不能更改密码");
                }

                break;
            case R.id.btn_confirm:
                // The request is sent only after validation, which also fills the fields that
                // submitModify reads.
                if (validateInput()) {
                    showCancelableProgressDialog("loading..");
                    submitModify();
                }
                break;
        }
    }

    private void submitModify() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        // After validation passwordAgain equals password, so sending either gives the same value.
        params.put("password", passwordAgain);
        params.put("code", verifyCode);
        getMvpPresenter().modifyPassWord(params);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the code, the password and
     * the confirmation through Tools.isNull, then a length under 6, then Tools.isStringEquals. An
     * isNull confirmation gets the same message as a mismatch. Both passwords are trimmed but the
     * code is not. For example, "  abc12 " trims to "abc12", whose length is 5, so it is rejected.
     */
    private boolean validateInput() {
        password = et_password.getText().toString().trim();
        passwordAgain = et_password_again.getText().toString().trim();
        verifyCode = et_vercode.getText().toString();
        if (Tools.isNull(verifyCode)) {
            showMessage("请输入验证码");
            return false;
        } else if (Tools.isNull(password)) {
            showMessage("请输入密码");
            return false;
        } else if (Tools.isNull(passwordAgain)) {
            showMessage("确认密码与密码不一致");
            return false;
        } else if (password.length() < 6) {
            showMessage("密码不能少于6位");
            return false;
        } else if (!Tools.isStringEquals(passwordAgain, password)) {
            showMessage("确认密码与密码不一致");
            return false;
        }


        return true;
    }


    private void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onVerCodeSent(int verCode) {
        dismissProgressDialog();
        //设置获取验证码按钮
        resendTimer = new ResendCountDownTimer(60000, 1000);
        resendTimer.start();
    }

    @Override
    public void onSuccess(String message) {
        dismissProgressDialog();
        showMessage(message);
        et_vercode.getText().clear();
        et_password.getText().clear();
        et_password_again.getText().clear();
        // Clearing the stored login data and setting isLogin to false forces a fresh sign-in.
        SPUtils.getInstance("login").clear();
        SPUtils.getInstance("login").put("isLogin", false);
        startActivityWithAnim(new Intent(this, LoginActivity.class));
        FinishActivityManager.getManager().finishAllActivity();
        finishSlideOutRight();

    }

    @Override
    public void onFailed(String message) {
        dismissProgressDialog();
        showMessage(message);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }


    /**
     * Drives the send-code button. Each tick disables it and shows the remaining whole seconds,
     * and onFinish restores the original text, the red style and clickability.
     */
    private class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_get_verfication.setText("获取验证码");
            btn_get_verfication.setTextColor(ContextCompat.getColor(ModifyPasswordActivity.this, R.color.text_red));
            btn_get_verfication.setBackground(ContextCompat.getDrawable(ModifyPasswordActivity.this, R.drawable.shape_border_btn_white_red_round));
            btn_get_verfication.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_verfication.setClickable(false);
            btn_get_verfication.setTextColor(ContextCompat.getColor(ModifyPasswordActivity.this, R.color.text_gray));
            btn_get_verfication.setBackground(null);
            // Integer division floors the seconds: with 42700 ms left, the button shows 42.
            btn_get_verfication.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
