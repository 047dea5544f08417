package com.welraria.yanqing.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.ui.personal.fragment.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1, P11-P14: the 我的 tab and what its rows start. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppTest {

    /** Opens the 我的 tab of the main screen; returns the tab's view. */
    static View personal(Activity main) {
        click(main, R.id.rb_personal);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        idle(100);
    }

    /** P1: profile, counters and order badges come from the server's getUserInfo. */
    @Test
    public void showsTheServersProfile() {
        Activity main = login();
        View v = personal(main);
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
    }

    /** P11: the service number from the server is dialled once CALL_PHONE is granted. */
    @Test
    public void callsCustomerService() {
        Activity main = login();
        View v = personal(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(v, R.id.rl_customer_sev);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** P12 and P13: the cache is cleared with a toast; the about screen shows the version. */
    @Test
    public void clearsCacheAndShowsAbout() {
        Activity main = login();
        View v = personal(main);
        tap(v, R.id.rl_clear_memory);
        assertEquals("已清理", toast());
        tap(v, R.id.rl_about);
        Activity about = next(main);
        assertEquals("版本: V1.0", ((TextView) about.findViewById(R.id.tv_vision)).getText().toString());
    }

    /** P14: the share popup sends the register link to WeChat; WeChat, absent, answers nothing. */
    @Test
    public void invitesFriendsWithTheRegisterLink() {
        View v = personal(login());
        idleUntil(() -> YQApp.mWxApi != null, 5000);
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI wx = YQApp.mWxApi;
        YQApp.mWxApi = new IWXAPI() {
            public boolean registerApp(String appId) {
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return wx.sendReq(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
        tap(v, R.id.rl_share_register);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ib_wechat_share).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/share/getCode/register"));
    }
}
