package com.welraria.yanqing;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;
import com.welraria.yanqing.service.X5NetService;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.wechat.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** X1: the app's start makes its folders, starts the X5 service and builds the WeChat and QQ handles. */
    @Test
    public void startUpPreparesFilesServiceAndSdkHandles() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(next(start(MainActivity.class, new Intent())) instanceof LoginActivity);
        assertTrue(new File(AppConfig.imageDir).isDirectory() && new File(AppConfig.crashDir).isDirectory());
        assertEquals(X5NetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        awaitSdks();
    }

    /** X2: the service runs the served tbssdk's QbSdk.preInit (its handler thread starts) and stops; no X5 core is installed. */
    @Test
    public void x5ServiceRunsAndStops() {
        Service service = Robolectric.buildService(X5NetService.class, new Intent()).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf(), 10000);
        assertFalse(QbSdk.isTbsCoreInited());
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("TbsHandlerThread")));
    }
}
