package com.welraria.yanqing.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.BindMobileActivity;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4-A7: Weibo, QQ and WeChat sign-in from the login screen; the SDK answers are delivered as each SDK would. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AppTest {

    /** The login screen, once YQApp's background thread has built the WeChat and QQ handles. */
    private static Activity loginScreen() {
        Activity login = start(LoginActivity.class, new Intent());
        awaitSdks();
        return login;
    }

    /** rl_weibo, then Weibo's SSO result with the token it issued. */
    private static void weibo(Activity login, String token) {
        click(login, R.id.rl_weibo);
        Intent result = new Intent().putExtra("access_token", token).putExtra("expires_in", "3600");
        shadowOf(login).callOnActivityResult(32973, Activity.RESULT_OK, result);
    }

    /** rl_qq (it waits 2 s before calling Tencent.login), then QQ's login result. */
    private static void qq(Activity login, String token) {
        click(login, R.id.rl_qq);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String response = "{\"ret\":0,\"openid\":\"" + token + "\",\"access_token\":\"" + token + "\",\"expires_in\":\"7776000\"}";
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra("key_response", response));
    }

    /** WeChat starting the app's callback screen with its SendAuth answer, once the app has started. */
    private static Activity wechatCallback(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        awaitSdks(); // the app built its WeChat handle before WeChat could answer it
        return start(WXEntryActivity.class, new Intent().putExtras(extras));
    }

    /** A4: a Weibo account bound on the server logs its user in. */
    @Test
    public void weiboLoginOfABoundAccountOpensMain() {
        Activity login = loginScreen();
        weibo(login, "wb-sample");
        Activity main = awaitNext(login);
        assertTrue(main instanceof MainActivity);
        assertEquals(PHONE, UserManager.getInstance().getUser(main).getName());
    }

    /** A5: a QQ account the server does not know asks for a mobile to bind. */
    @Test
    public void qqLoginOfANewAccountAsksForAMobile() {
        Activity login = loginScreen();
        qq(login, "qq-new-a5");
        Activity bind = awaitNext(login);
        assertTrue(bind instanceof BindMobileActivity);
        assertEquals("qq", bind.getIntent().getStringExtra("type"));
        assertEquals("qq-new-a5", bind.getIntent().getStringExtra("openId"));
    }

    /** A6: WeChat is not installed here (the app says so); WeChat's answer to the app's callback opens the bind screen. */
    @Test
    public void wechatLoginOfANewAccountAsksForAMobile() {
        Activity login = loginScreen();
        click(login, R.id.rl_wechat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("您未安装微信客户端", toast());

        Activity entry = wechatCallback("wx-new-a6");
        Activity bind = awaitNext(entry);
        assertTrue(bind instanceof BindMobileActivity);
        assertEquals("wechat", bind.getIntent().getStringExtra("type"));
        assertEquals("wx-new-a6", bind.getIntent().getStringExtra("openId"));
        assertEquals("union_wx-new-a6", bind.getIntent().getStringExtra("unionId"));
    }

    /** A7: binding a mobile creates the account with the WeChat account attached; the next WeChat login goes straight in. */
    @Test
    public void bindingAMobileCreatesTheAccount() {
        String mobile = "13912340007";
        Activity bind = awaitNext(wechatCallback("wx-a7"));
        type(bind, R.id.et_mobile, mobile);
        type(bind, R.id.et_vercode, smsCode(bind, mobile, ".*秒后重新获取"));
        click(bind, R.id.btn_confirm);
        Activity main = awaitNext(bind);
        assertTrue(main instanceof MainActivity);
        assertEquals(mobile, UserManager.getInstance().getUser(main).getName());
        synchronized (server.state()) {
            JsonObject b = server.state().user(mobile).getAsJsonArray("binds").get(0).getAsJsonObject();
            assertEquals("wechat", b.get("type").getAsString());
            assertEquals("wx-a7", b.get("open_id").getAsString());
        }
        click(main, R.id.rb_personal);
        idle(1500);
        assertNull("the new session is kept", shadowOf(main).peekNextStartedActivity());

        assertTrue(awaitNext(wechatCallback("wx-a7")) instanceof MainActivity);
    }

    /** A disabled user's third-party login shows the server's refusal. */
    @Test
    public void disabledUserIsTold() {
        Activity login = loginScreen();
        qq(login, "qq-disabled");
        idleUntil(() -> "此用户被禁用了".equals(toast()), 10000);
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** A code other than the one sent is refused by the server and no account is created. */
    @Test
    public void wrongBindCodeIsRefused() {
        String mobile = "13912340008";
        Activity login = loginScreen();
        weibo(login, "wb-new-code");
        Activity bind = awaitNext(login);
        type(bind, R.id.et_mobile, mobile);
        type(bind, R.id.et_vercode, "1" + smsCode(bind, mobile, ".*秒后重新获取"));
        click(bind, R.id.btn_confirm);
        idleUntil(() -> "验证码错误".equals(toast()), 10000);
        synchronized (server.state()) {
            assertNull(server.state().user(mobile));
        }
    }
}
