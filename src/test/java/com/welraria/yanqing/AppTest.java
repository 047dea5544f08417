package com.welraria.yanqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.Alipay;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.DatabaseManager;
import com.welraria.yanqing.ui.order.ShoppingCartActivity;
import com.welraria.yanqing.wechat.PayState;
import com.welraria.yanqing.ui.login.LoginPasswordAc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yq.server.LocalServer;
import yq.server.State;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the local server on a free port, the app pointed at it, and screen helpers. */
public abstract class AppTest {
    protected static LocalServer server;

    @BeforeClass
    public static synchronized void startServer() throws java.io.IOException {
        if (server == null) {
            server = LocalServer.start(0);
            System.setProperty("yq.api.host", server.url());
        }
    }

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** The server's tables, SMS codes and files as the test began: put back after it, so no test sees another's changes. */
    private static JsonObject tables;
    private static Map<String, String> sms;
    private static Map<String, byte[]> files;

    /**
     * Each test is a fresh install on the server as seeded: the app's singletons and statics would otherwise keep
     * the last test's database, cart, pay state and SDK handles. The server's ids keep counting, so no new row of
     * one test has the id of another's.
     */
    @Before
    public void freshProcess() throws Exception {
        Constructor<DatabaseManager> c = DatabaseManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        DatabaseManager.instance = c.newInstance();
        for (String name : new String[]{"com.welraria.yanqing.storage.UserManager.instance", "com.welraria.yanqing.storage.SearchRecordManager.instance",
                "com.welraria.yanqing.storage.BrowseRecordManager.instance", "com.welraria.yanqing.dialog.LoadingDialog.instance",
                "com.tencent.smtt.sdk.f.e"}) { // the last: tbssdk's X5 engine, which a web view of an earlier test set up
            Field f = Class.forName(name.substring(0, name.lastIndexOf('.'))).getDeclaredField(name.substring(name.lastIndexOf('.') + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
        PayState.state = 0;
        ShoppingCartActivity.INSTANCE = null;
        Alipay.answer("6001");
        QQShare.last = null;
        synchronized (server.state()) {
            tables = server.state().db.deepCopy();
            sms = new HashMap<>(server.state().sms);
            files = new HashMap<>(server.state().files);
        }
    }

    /** Once the app is quiet, the server is put back as the test found it; YQApp's next start builds new SDK handles. */
    @After
    public void restore() {
        settle();
        synchronized (server.state()) {
            State st = server.state();
            new ArrayList<>(st.db.keySet()).forEach(st.db::remove);
            tables.entrySet().forEach(e -> st.db.add(e.getKey(), e.getValue()));
            st.sms.clear();
            st.sms.putAll(sms);
            st.files.clear();
            st.files.putAll(files);
        }
        YQApp.mWxApi = null;
        YQApp.mTencent = null;
    }

    /** The rows of a server table that this test added (ids the table did not hold as it began), oldest first. */
    protected static List<JsonObject> added(String table) {
        synchronized (server.state()) {
            Set<JsonElement> ids = new HashSet<>();
            for (JsonElement e : tables.has(table) ? tables.getAsJsonArray(table) : new JsonArray()) {
                ids.add(e.getAsJsonObject().get("id"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : server.state().rows(table)) {
                if (!ids.contains(o.get("id"))) {
                    l.add(o.deepCopy());
                }
            }
            return l;
        }
    }

    /** Answers still on their way land in this test, not in the next test's fresh app. */
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() - server.lastAnswer < 300 && System.currentTimeMillis() < end) {
            idle(50);
        }
        idle(50);
    }

    /** Logs the sample user in with phone and password, as a user would; returns the main screen. */
    protected static Activity login() {
        Activity login = start(LoginPasswordAc.class, new Intent());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        return next(login);
    }

    /** Idles the main looper until cond holds: answers from the server arrive on other threads. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the screen");
            }
            sleep(10);
        }
    }

    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity opened last, started as Android would start it. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the dialog shown last, e.g. a LoadingDialog message. */
    protected static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = d == null ? null : d.findViewById(android.R.id.content);
        while (v instanceof android.view.ViewGroup) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** SPUtils keeps each file it opened: a fresh install must not read the last test's preferences. */
    @Before
    public void freshPreferences() throws Exception {
        Field map = com.welraria.yanqing.utils.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((java.util.Map<?, ?>) map.get(null)).clear();
    }

    /** The view of the fragment of this class in the activity (the tabs and the culture tab's pages). */
    protected static View fragment(Activity a, Class<?> cls) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list with this id under root once the server's answer filled at least n items. */
    protected static android.support.v7.widget.RecyclerView list(View root, int id, int n) {
        android.support.v7.widget.RecyclerView rv = root.findViewById(id);
        idleUntil(() -> rv.getAdapter() != null && data(rv).size() >= n, 10000);
        return rv;
    }

    /** The items of a list (a BaseQuickAdapter's data, without the load-more row). */
    protected static java.util.List<?> data(android.support.v7.widget.RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Taps row pos of the list. */
    protected static void tapRow(View rv, int pos) {
        row(rv, pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under v, joined by "|". */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The HTML the activity's web view was given to show, once it was given some. */
    protected static String html(Activity a, int id) {
        android.webkit.WebView w = a.findViewById(id);
        idleUntil(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null, 10000);
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** Waits for YQApp's background thread to build the WeChat and QQ handles (it sets WeChat's first). */
    protected static void awaitSdks() {
        idleUntil(() -> YQApp.mWxApi != null && YQApp.mTencent != null, 5000);
    }

    /**
     * What the app hands to WeChat from now on (the stand-in sends nothing on): a share as "scene link", another
     * request (a payment) by its type.
     */
    protected static List<String> wechat() {
        awaitSdks();
        List<String> sent = new ArrayList<>();
        IWXAPI wx = YQApp.mWxApi;
        YQApp.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) {
                sent.add(a[0] instanceof SendMessageToWX.Req ? ((SendMessageToWX.Req) a[0]).scene + " "
                        + ((WXWebpageObject) ((SendMessageToWX.Req) a[0]).message.mediaObject).webpageUrl : a[0].getClass().getSimpleName());
            }
            return m.invoke(wx, a);
        });
        return sent;
    }

    /** Taps the share button, then WeChat in the share popup; returns the link sent to WeChat. */
    protected static String shareToWeChat(View shareButton) {
        List<String> sent = wechat();
        shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ib_wechat_share).performClick();
        return sent.get(0).substring(2);
    }

    /** Whether the server holds this favour (collect or follow) of the sample user (id 1). */
    protected static boolean favoured(String type, int fid) {
        synchronized (server.state()) {
            return server.state().rows("favours").stream().anyMatch(f -> f.get("uid").getAsInt() == 1
                    && f.get("type").getAsString().equals(type) && f.get("fid").getAsInt() == fid);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(100);
    }

    /** Row pos of a shown ListView, GridView or RecyclerView (scrolled to it), once laid out. */
    protected static View row(View list, int pos) {
        if (list instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) list).scrollToPosition(pos);
        }
        idleUntil(() -> rowOrNull(list, pos) != null, 5000);
        return rowOrNull(list, pos);
    }

    private static View rowOrNull(View list, int pos) {
        if (list instanceof android.widget.AdapterView) {
            return ((android.view.ViewGroup) list).getChildAt(pos - ((android.widget.AdapterView<?>) list).getFirstVisiblePosition());
        }
        android.support.v7.widget.RecyclerView.ViewHolder h = ((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /**
     * Keeps what the app hands to QQ's share, then ends the share as cancelled as the QQ stand-in does.
     * A shadow of every test (robolectric.properties), so that all tests share one sandbox and one server.
     */
    @Implements(Tencent.class)
    public static class QQShare {
        public static Bundle last;

        @Implementation
        protected void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
            last = params;
            listener.onCancel();
        }
    }

    /** A copy of the sample user's row on the server. */
    protected static JsonObject user() {
        synchronized (server.state()) {
            return server.state().user(PHONE).deepCopy();
        }
    }
}
