package com.welraria.yanqing.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.ui.login.LoginPasswordAc;
import com.welraria.yanqing.ui.login.PasswordSetActivity;
import com.welraria.yanqing.ui.personal.SetupActivity;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** A3: phone and password lead to the five tabs, with the user stored. */
    @Test
    public void passwordLoginOpensTheTabs() {
        Activity main = login();
        assertTrue(main instanceof MainActivity);
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getChildCount());
        assertEquals("13800000001", UserManager.getInstance().getUser(main).getName());
    }

    /** A1: a fresh install opens the login screen; phone and SMS code lead to the tabs. */
    @Test
    public void smsLoginFromTheStartOpensTheTabs() {
        Activity login = next(start(MainActivity.class, new Intent()));
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_verfication, requestCode(login, PHONE));
        assertEquals("短信已发送,请注意查收", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.btn_get_verfication));
        click(login, R.id.btn_login);
        Activity main = awaitNext(login);
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getChildCount());
        assertTrue(login.isFinishing());
    }

    /** A2: a new phone gets a code, sets a password, and is then a user who can log in with it. */
    @Test
    public void newPhoneRegistersWithAPassword() {
        String phone = "13900000002";
        Activity login = next(start(MainActivity.class, new Intent()));
        type(login, R.id.et_verfication, requestCode(login, phone));
        Activity set = open(login, R.id.btn_login);
        assertTrue(set instanceof PasswordSetActivity);
        type(set, R.id.et_password, "abc123");
        type(set, R.id.et_password_confirm, "abc123");
        click(set, R.id.btn_login);
        assertTrue(awaitNext(set) instanceof MainActivity);
        assertTrue(login.isFinishing());
        synchronized (server.state()) {
            assertNotNull(server.state().user(phone));
        }
        assertTrue(login(phone, "abc123") instanceof MainActivity);
    }

    /**
     * Rules: an empty phone and a wrong code are refused, a failure code shows as its message. The server checks the
     * code: the one it sent last logs in.
     */
    @Test
    public void wrongInputIsRefusedWithItsMessage() {
        Activity login = start(LoginActivity.class, new Intent());
        click(login, R.id.btn_get_verfication);
        assertEquals("请输入正确的手机号", dialogText());
        type(login, R.id.et_verfication, requestCode(login, PHONE) + "1");
        click(login, R.id.btn_login);
        idleUntil(() -> "验证码错误".equals(dialogText()), 10000);
        assertNull(shadowOf(login).peekNextStartedActivity());
        synchronized (server.state()) {
            server.state().sms.put(PHONE, "246810"); // a later SMS to the phone
        }
        type(login, R.id.et_verfication, "246810");
        click(login, R.id.btn_login);
        assertTrue(awaitNext(login) instanceof MainActivity);

        Activity pwd = start(LoginPasswordAc.class, new Intent());
        type(pwd, R.id.et_phone, PHONE);
        type(pwd, R.id.et_password, "wrong1");
        click(pwd, R.id.btn_login);
        idleUntil(() -> "用户密码错误".equals(dialogText()), 10000);
    }

    /** A8: once the user logged in elsewhere, showing the personal tab again sends the user to login. */
    @Test
    public void loginElsewhereSendsBackToLogin() throws IOException {
        Activity main = login();
        click(main, R.id.rb_personal);
        idle(1000);
        assertNull(shadowOf(main).peekNextStartedActivity());
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/ProductService/getProductStock").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"username\":\"" + PHONE + "\",\"password\":\"" + Tools.MD5(PASSWORD) + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        click(main, R.id.rb_culture);
        click(main, R.id.rb_personal);
        assertTrue(awaitNext(main) instanceof LoginActivity);
        assertEquals("需要您重新登录~", toast());
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getInstance("login").getBoolean("isLogin"));
    }

    /** A9: settings, log out, confirm: back to login, and the server's session token is gone. */
    @Test
    public void logoutFromSettingsReturnsToLogin() {
        Activity main = login();
        Activity setup = open(personal(main), R.id.ib_right_setup);
        assertTrue(setup instanceof SetupActivity);
        click(setup, R.id.tv_loginout);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录?", shadowOf(confirm).getMessage().toString());
        assertTrue(confirm.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(awaitNext(setup) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertEquals("", user().get("token").getAsString());
    }

    /** A9 with the network down: the user is still sent to login, and the loading dialog is closed. */
    @Test
    public void logoutOfflineClosesItsDialog() {
        Activity setup = open(personal(login()), R.id.ib_right_setup);
        click(setup, R.id.tv_loginout);
        offline(() -> dialog(NEGATIVE));
        assertTrue(awaitNext(setup) instanceof LoginActivity);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Types the phone, asks for a code, and returns it as the user reads it in the SMS. */
    private static String requestCode(Activity login, String phone) {
        type(login, R.id.et_phone, phone);
        return smsCode(login, phone, "\\d+s");
    }
}
