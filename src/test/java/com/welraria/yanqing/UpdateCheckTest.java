/*
 * Tests the update check the main screen makes after login against the test server's config. It
 * counts the requests the ShadowDownloadManager records and reads the download id the app keeps in
 * default shared preferences. The first test raises the served version_code and expects one
 * download of the served url, queued again after the user removes it. The second test builds a
 * real APK at the request's destination, marks it finished, and expects an install intent on the
 * next start.
 */
package com.welraria.yanqing;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTest {

    /**
     * X3: the main screen asks the server for the current build; only a newer one is downloaded, again once the
     * user cleared the downloads.
     */
    @Test
    public void newerBuildOnTheServerIsDownloaded() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        login();
        idle(300);
        // With the served version unchanged, a login must queue no download.
        assertEquals("same version: nothing to fetch", 0, downloads.getRequestCount());

        JsonObject version = server.state().config().getAsJsonObject("version");
        // The config is edited under the server state's lock so the change does not race an answer
        // being built.
        synchronized (server.state()) {
            version.addProperty("version_code", 2);
        }
        login();
        // A version_code of 2 makes the served build newer than the installed one, so exactly one
        // request is queued.
        idleUntil(() -> downloads.getRequestCount() == 1, 5000);
        // Gives -1 if the app stored no id.
        long id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        assertEquals(version.get("url").getAsString(), shadowOf(downloads.getRequest(id)).getUri().toString());

        ((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).remove(id);
        // Removing the download drops it from the shadow's requests, so a count back at 1 means
        // this login queued it again.
        login();
        idleUntil(() -> downloads.getRequestCount() == 1, 5000);
    }

    /** X3: a finished download of a newer build of this app opens the install screen on the next start. */
    @Test
    public void finishedNewerBuildIsInstalled() throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        synchronized (server.state()) {
            server.state().config().getAsJsonObject("version").addProperty("version_code", 2);
        }
        login();
        idleUntil(() -> downloads.getRequestCount() == 1, 5000);
        long id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        // aapt packs a bare manifest of this package with version code 2 into the request's
        // destination, so the finished file reads as a newer build of this app.
        Path manifest = Files.createTempDirectory("apk").resolve("AndroidManifest.xml"); // the download: this package, version 2
        Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.welraria.yanqing\"/>");
        // aapt must exit with 0; this needs aapt on the PATH and the framework resources at that
        // path.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--version-code", "2", "-F", request.getDestination().getPath()).inheritIO().start().waitFor());
        // Marking the request successful lets the next login find a finished download.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Activity main = login();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive content://downloads/all_downloads/" + id + " true",
                install.getAction() + " " + install.getType() + " " + install.getData() + " " + ((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0));
    }
}
