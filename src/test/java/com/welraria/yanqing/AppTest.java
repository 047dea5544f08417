package com.welraria.yanqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.welraria.yanqing.storage.DatabaseManager;
import com.welraria.yanqing.ui.login.LoginPasswordAc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import yq.server.LocalServer;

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

    /** Each test is a fresh install: the app's singletons would otherwise keep the last test's database. */
    @Before
    public void freshProcess() throws Exception {
        Constructor<DatabaseManager> c = DatabaseManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        DatabaseManager.instance = c.newInstance();
        for (String name : new String[]{"storage.UserManager", "storage.SearchRecordManager",
                "storage.BrowseRecordManager", "dialog.LoadingDialog"}) {
            Field f = Class.forName("com.welraria.yanqing." + name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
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
}
