package com.welraria.yanqing;

import android.app.DownloadManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTest {

    /** X3: the main screen asks the server for the current build; only a newer one is downloaded. */
    @Test
    public void newerBuildOnTheServerIsDownloaded() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        login();
        idle(300);
        assertEquals("same version: nothing to fetch", 0, downloads.getRequestCount());

        JsonObject version = server.state().config().getAsJsonObject("version");
        synchronized (server.state()) {
            version.addProperty("version_code", 2);
        }
        login();
        idleUntil(() -> downloads.getRequestCount() == 1, 5000);
        assertEquals(version.get("url").getAsString(), shadowOf(downloads.getRequest(PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1))).getUri().toString());
    }
}
