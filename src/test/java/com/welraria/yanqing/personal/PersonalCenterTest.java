package com.welraria.yanqing.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.utils.JsonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1, P11-P14: the 我的 tab and what its rows start. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppTest {

    /** P1: profile, counters and order badges come from the server's getUserInfo; its refusal is shown. */
    @Test
    public void showsTheServersProfile() {
        Activity main = login();
        View v = personal(main);
        settle(); // the tab's first profile is in: an answer read before the change can't land after the next one
        synchronized (server.state()) {
            server.state().user(PHONE).addProperty("score", 77);
        }
        click(main, R.id.rb_culture);
        personal(main);
        idleUntil(() -> "77积分".equals(text(v, R.id.tv_integral)), 10000);
        assertEquals("墨香", text(v, R.id.tv_nickname));
        assertEquals("黄金会员", text(v, R.id.tv_regit_type));
        assertEquals("V1.0", text(v, R.id.tv_version));
        int pay = 0;
        synchronized (server.state()) {
            for (JsonObject o : server.state().rows("orders")) {
                pay += o.get("uid").getAsInt() == 1 && o.get("status").getAsInt() == 1 ? 1 : 0;
            }
        }
        assertEquals(pay + "", text(v, R.id.tv_pay_num));
        assertEquals(pay > 0 ? View.VISIBLE : View.INVISIBLE, v.findViewById(R.id.tv_pay_num).getVisibility());

        synchronized (server.state()) {
            server.state().t("users").remove(server.state().user(PHONE)); // the account is gone on the server
        }
        click(main, R.id.rb_culture);
        personal(main);
        idleUntil(() -> JsonTools.codeToString(302).equals(toast()), 10000);
    }

    /** P11: the service number from the server is dialled once CALL_PHONE is granted. */
    @Test
    public void callsCustomerService() {
        Activity main = login();
        View v = personal(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(v, R.id.rl_customer_sev);
        dialog(OK);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** P12 and P13: the cache is cleared with a toast; the about screen shows the version. */
    @Test
    public void clearsCacheAndShowsAbout() {
        Activity main = login();
        View v = personal(main);
        click(v, R.id.rl_clear_memory);
        assertEquals("已清理", toast());
        assertEquals("版本: V1.0", text(open(v, R.id.rl_about), R.id.tv_vision));
    }

    /** P14: the share popup sends the register link to WeChat; WeChat, absent, answers nothing. */
    @Test
    public void invitesFriendsWithTheRegisterLink() {
        String sent = shareToWeChat(personal(login()).findViewById(R.id.rl_share_register));
        assertTrue(sent, sent.matches(SendMessageToWX.Req.WXSceneSession + " .*/share/getCode/register"));
    }
}
