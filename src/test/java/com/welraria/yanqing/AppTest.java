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
import static org.junit.Assert.assertTrue;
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
     * the last test's database, preferences, cart, pay state and SDK handles. The server's ids keep counting, so no
     * new row of one test has the id of another's.
     */
    @Before
    public void freshProcess() throws Exception {
        Constructor<DatabaseManager> c = DatabaseManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        DatabaseManager.instance = c.newInstance();
        for (String name : new String[]{"com.welraria.yanqing.storage.UserManager.instance",
                "com.welraria.yanqing.storage.SearchRecordManager.instance", "com.welraria.yanqing.storage.BrowseRecordManager.instance",
                "com.welraria.yanqing.dialog.LoadingDialog.instance",
                "com.tencent.smtt.sdk.f.e"}) { // tbssdk's X5 engine, which a web view of an earlier test set up
            Field f = Class.forName(name.substring(0, name.lastIndexOf('.'))).getDeclaredField(name.substring(name.lastIndexOf('.') + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
        Field map = com.welraria.yanqing.utils.SPUtils.class.getDeclaredField("SP_UTILS_MAP"); // each file it opened
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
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

    /** Waits until the app is quiet (no answer for 300 ms): the answers on their way have landed. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() - server.lastAnswer < 300 && System.currentTimeMillis() < end) {
            idle(50);
        }
        idle(50);
    }

    /** Logs the sample user in with phone and password, as a user would; returns the main screen. */
    protected static Activity login() {
        return login(PHONE, PASSWORD);
    }

    /** Logs in on the password login screen; returns the screen it opens. */
    protected static Activity login(String phone, String password) {
        Activity login = start(LoginPasswordAc.class, new Intent());
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return awaitNext(login);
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
        click(a.getWindow().getDecorView(), id);
    }

    /** Taps the view id under root (a screen's or a tab's view). */
    protected static void click(View root, int id) {
        View v = root.findViewById(id);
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

    /** The view of the fragment of this class in the activity (the tabs and the culture tab's pages). */
    protected static View fragment(Activity a, Class<?> cls) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static android.support.v7.widget.RecyclerView list(Activity a, int id, int n) {
        return list(a.getWindow().getDecorView(), id, n);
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

    /** Scrolls a paged list to its foot, page after page, until its n items are in and the foot shows the end. */
    protected static void pageToEnd(android.support.v7.widget.RecyclerView rv, int n) {
        idleUntil(() -> {
            View end = row(rv, data(rv).size()).findViewById(R.id.load_more_load_end_view); // null while a page lands
            return end != null && end.getVisibility() == View.VISIBLE;
        }, 10000);
        org.junit.Assert.assertEquals(n, data(rv).size());
    }

    /** Taps row pos of the list; returns the screen it opens. */
    protected static Activity openRow(View list, int pos) {
        row(list, pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity(list));
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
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

    /** Taps the share button, then WeChat in the share sheet; returns what WeChat got: "scene link". */
    protected static String shareToWeChat(View shareButton) {
        List<String> sent = wechat();
        share(shareButton, R.id.ib_wechat_share);
        return sent.get(0);
    }

    /** Whether the server holds this favour (collect or follow) of the sample user (id 1). */
    protected static boolean favoured(String type, int fid) {
        return stored("favours", "uid", 1, "type", type, "fid", fid) != null;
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

    /** The screen the activity opens, once it opened one (after a server's answer). */
    protected static Activity awaitNext(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return next(from);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the screen's views, space-separated. */
    protected static String text(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? " " : "").append(text(a.getWindow().getDecorView(), id));
        }
        return b.toString();
    }

    /** The text of the view, once the server's answer filled it. */
    protected static String awaitText(Activity a, int id) {
        idleUntil(() -> text(a, id).length() > 0, 10000);
        return text(a, id);
    }

    /** The view of the latest popup window (shown or not), or null. */
    protected static View popup() {
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** Taps the trigger, then a button of the share sheet it opened; waits out the sheet's slide-out. */
    protected static void share(View trigger, int button) {
        trigger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no share sheet", popup().isShown());
        popup().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    protected static final int OK = android.content.DialogInterface.BUTTON_POSITIVE, NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;

    /** Taps a button of the open alert dialog (these dialogs put 确定 on either side). */
    protected static void dialog(int button) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(button)
                : ((android.support.v7.app.AlertDialog) d).getButton(button);
        org.junit.Assert.assertEquals("a button without words is not shown", View.VISIBLE, b.getVisibility());
        b.performClick();
        idle(50);
    }

    /** The message of the open alert dialog. */
    protected static String message() {
        return text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** The view of a main-screen tab (its button, its fragment's class), once chosen. */
    protected static View tab(Activity main, int button, Class<?> cls) {
        click(main, button);
        return fragment(main, cls);
    }

    /** The 我的 tab of the main screen. */
    protected static View personal(Activity main) {
        return tab(main, R.id.rb_personal, com.welraria.yanqing.ui.personal.fragment.PersonalFragment.class);
    }

    /** Taps the view id; returns the screen it opens. */
    protected static Activity open(Activity a, int id) {
        click(a, id);
        return next(a);
    }

    /** Taps the view id under root (a tab's view, a row); returns the screen it opens. */
    protected static Activity open(View root, int id) {
        click(root, id);
        return next(activity(root));
    }

    /** The screen of a view (of its content, a tab or a popup). */
    protected static Activity activity(View v) {
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** The page with this label of the tabs under root (tab_layout over vp_content), chosen; its view, once built. */
    protected static View page(View root, String label) {
        android.support.design.widget.TabLayout tabs = root.findViewById(R.id.tab_layout);
        int i = 0;
        while (!label.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
            i++;
        }
        tabs.getTabAt(i).select();
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter)
                ((android.support.v4.view.ViewPager) root.findViewById(R.id.vp_content)).getAdapter()).getItem(i);
        idleUntil(() -> f.getView() != null, 10000);
        return f.getView();
    }

    protected static View page(Activity a, String label) {
        return page(a.getWindow().getDecorView(), label);
    }

    /** A copy of the first row of a server table with these keys and values (key, value, key, value...), or null. */
    protected static JsonObject stored(String table, Object... kv) {
        synchronized (server.state()) {
            for (JsonObject r : server.state().rows(table)) {
                boolean match = true;
                for (int i = 0; i < kv.length; i += 2) {
                    JsonElement e = r.get((String) kv[i]);
                    match &= e != null && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(kv[i + 1]));
                }
                if (match) {
                    return r.deepCopy();
                }
            }
            return null;
        }
    }

    /** A copy of the row of a server table with this id, or null. */
    protected static JsonObject find(String table, int id) {
        return stored(table, "id", id);
    }

    /** Taps 获取验证码 (btn_get_verfication), waits for its countdown (text matching countdown); returns the code phone got. */
    protected static String smsCode(Activity a, String phone, String countdown) {
        click(a, R.id.btn_get_verfication);
        idleUntil(() -> text(a, R.id.btn_get_verfication).matches(countdown), 10000);
        synchronized (server.state()) {
            return server.state().smsCode(phone);
        }
    }

    /** A PNG picture of one colour, as a file in dir. */
    protected static java.io.File png(java.io.File dir, int width, int height, int color) throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("picture", ".png", dir);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The end of a pull to refresh: the layout tells its listener when its spinner animation ends, an
     * animation that runs only on drawn frames, and Robolectric draws none; so the notice is given here.
     */
    protected static void refresh(android.support.v4.widget.SwipeRefreshLayout swipe) {
        try {
            Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            swipe.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A pull to refresh with the network down: its spinner stops, so the list takes touches again. */
    protected static void refreshFails(android.support.v4.widget.SwipeRefreshLayout swipe) {
        offline(() -> {
            refresh(swipe);
            idleUntil(() -> !swipe.isRefreshing(), 10000);
        });
    }

    /**
     * The first page of the list, asked already, lands with the network down, so the next page fails: the footer
     * says so, and a tap on it asks that page again; then the list pages to its n items.
     */
    protected static void nextPageFailsOnce(android.support.v7.widget.RecyclerView rv, int n) {
        offline(() -> idleUntil(() -> {
            rv.scrollToPosition(data(rv).size());
            android.support.v7.widget.RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(data(rv).size());
            View failed = footer == null ? null : footer.itemView.findViewById(R.id.load_more_load_fail_view);
            return failed != null && failed.getVisibility() == View.VISIBLE;
        }, 10000));
        row(rv, data(rv).size()).performClick();
        pageToEnd(rv, n);
    }

    /** Runs the step with the network down (every API host points at a closed port): the requests it sends fail. */
    protected static void offline(Runnable step) {
        System.setProperty("yq.api.host", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("yq.api.host", server.url());
        }
    }
}
