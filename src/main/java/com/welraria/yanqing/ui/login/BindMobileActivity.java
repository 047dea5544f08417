/*
 * Lets a user who arrived from a third-party login bind a phone number; the launching intent
 * supplies openId, unionId (empty when absent) and the login type. The code button checks the
 * typed number and asks the presenter to send an SMS. onVerCodeSent starts a 60-second countdown
 * that locks the button. Confirm checks both fields and submits the binding. On success it resets
 * the "login" preferences to a logged-in flag, opens MainActivity and finishes both LoginActivity
 * and this screen.
 */
package com.welraria.yanqing.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.contract.FormCallbacks;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.ModifyPasswodPresenter;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

@RequiresPresenter(ModifyPasswodPresenter.class)
public class BindMobileActivity extends AbstractMvpActivitiy<FormCallbacks.VerCodeView, ModifyPasswodPresenter> implements FormCallbacks.VerCodeView {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_vercode)
    EditText et_vercode;
    @BindView(R.id.btn_get_verfication)
    Button btn_get_verfication;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;



    /**
     * Set again from the input at both send and confirm, so the number submitted is whatever is
     * typed at confirm time.
     */
    private String mobile;
    /**
     * Created once in initViews and started only from onVerCodeSent, so the button stays enabled
     * until a send succeeds.
     */
    private SendCodeTimer codeTimer = null;
    private String openId = "";
    private String unionId = "";
    private String loginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getString without a default may return null for openId and type; unionId falls back to
        // "" when absent.
        openId = intent.getExtras().getString("openId");
        unionId = intent.getExtras().getString("unionId","");
        loginType = intent.getExtras().getString("type");
        initViews();
    }

    private void initViews() {
        tv_title.setText("绑定手机");
        // 60000 ms counted in 1000 ms steps gives about sixty onTick calls before onFinish.
        codeTimer = new SendCodeTimer(60000,1000);
    }

    @OnClick({R.id.btn_get_verfication,R.id.ib_back,R.id.btn_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_get_verfication:
                // The number is trimmed before the empty check, so input of only spaces is
                // rejected.
                mobile = et_mobile.getText().toString().trim();
                if(Tools.isNull(mobile)){
                    showToast("请输入手机号码");
                    return;
                }
                getMvpPresenter().sendSms(mobile,1);
                // Focus moves to the code field as soon as the request is made, before any
                // response arrives.
                et_vercode.requestFocus();
                break;
            case R.id.ib_back:
                closeActivity();
                break;
            case R.id.btn_confirm:
                submitBind();
                break;
        }
    }

    /**
     * 绑定手机号码
     */
    private void submitBind() {
        mobile = et_mobile.getText().toString().trim();
        // Unlike the number, the code is not trimmed before it is checked or sent.
        String vercode = et_vercode.getText().toString();
        if(Tools.isNull(mobile)){
            showToast("请输入手机号码");
            return;
        }
        if(Tools.isNull(vercode)){
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog("loading..");
        getMvpPresenter().otherRegister(mobile,vercode,"1234",loginType,openId,unionId);

    }

    @Override
    public void onVerCodeSent(int verCode) {
        codeTimer.start();
    }

    /**
     * 验证码倒计时
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, red text and bordered background and makes the button clickable
            // again.
            btn_get_verfication.setText("获取验证码");
            btn_get_verfication.setTextColor(android.support.v4.content.ContextCompat.getColor(BindMobileActivity.this, R.color.text_red));
            btn_get_verfication.setBackground(getDrawable(R.drawable.shape_border_btn_white_red_round));
            btn_get_verfication.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_verfication.setClickable(false);
            btn_get_verfication.setTextColor(android.support.v4.content.ContextCompat.getColor(BindMobileActivity.this, R.color.text_gray));
            btn_get_verfication.setBackground(null);
            // Integer division truncates, so 59000 ms left shows "59秒后重新获取" and 58999 ms shows 58.
            btn_get_verfication.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }
    }

    /**
     * 绑定手机成功
     */
    @Override
    public void onSuccess(String message) {
        dismissLoading();
        // Clearing first means the "isLogin" flag written next is the only login preference left.
        SPUtils.getInstance("login").clear();
        SPUtils.getInstance("login").put("isLogin",true,true);
        openActivity(new Intent(this, MainActivity.class));
        // Finishes LoginActivity through the manager, then this screen, after MainActivity has
        // been opened.
        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
        closeActivity();
    }

    @Override
    public void onFailed(String message) {
        dismissLoading();
        showToast(message);
    }
}
