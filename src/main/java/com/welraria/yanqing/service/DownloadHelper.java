/*
 * Wraps the system DownloadManager in one shared instance. enqueueDownload queues a Wi-Fi-only
 * request that saves to the app's external Downloads directory and returns its id, and the query
 * methods look that id up again later. ApkUpdater stores the id in preferences, then calls
 * getStatus, getDownloadedUri and getDownloadedPath to decide whether to install, enqueue again or
 * wait. The first Context passed to getInstance decides which one the instance is built from.
 */
package com.welraria.yanqing.service;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.welraria.yanqing.utils.Logy;

/**
 * apk downloader
 */
public class DownloadHelper {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static DownloadHelper instance;

    private DownloadManager downloadManager;
    private Context appContext;

    private DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // Only the application context is kept, so an instance first built from an Activity does
        // not hold on to that Activity.
        this.appContext = context.getApplicationContext();
    }

    public static DownloadHelper getInstance(Context context) {
        // The context argument matters only on the first call; later calls return the existing
        // instance whatever context they pass.
        if (instance == null)
            instance = new DownloadHelper(context);

        return instance;
    }

    /**
     * enqueue download task
     * @return download id
     */
    public long enqueueDownload(String apkUrl, String title,
                                String desc, String apkname) {

        Logy.d("构建下载任务...");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        // With Wi-Fi only, a download on mobile data stays pending, and ApkUpdater treats a
        // pending download as already running, so it does not enqueue it again.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The '.apk' suffix is added here, so callers pass a bare name; for example, apkname "yq"
        // is saved as yq.apk in the app-specific Downloads directory.
        request.setDestinationInExternalFilesDir(this.appContext,
                Environment.DIRECTORY_DOWNLOADS, apkname + ".apk");

        request.setTitle(title);
        request.setDescription(desc);

        //return download id
        return this.downloadManager.enqueue(request);
    }

    /**
     * get downloaded apk file uri
     */
    public Uri getDownloadedUri(long downloadId) {
        // ApkUpdater checks this result for null before it tries an install.
        return this.downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * get downloaded apk file path, from the download's local uri
     */
    public String getDownloadedPath(long downloadId) {
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // The local uri column is parsed and reduced to a plain path so that
            // PackageManager.getPackageArchiveInfo can open the file; an id with no row gives an
            // empty cursor and so null.
            return c.moveToFirst() ? Uri.parse(c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath() : null;
        } finally {
            c.close();
        }
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * get download status from DownloadManager
     * @param downloadId download task id
     * @return the download status, or -1 if not found
     */
    public int getStatus(long downloadId) {

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(query);

        try {

            // An empty cursor means the manager no longer knows the id, for example because
            // ApkUpdater removed it, and that case falls through to -1.
            if (c != null && c.moveToFirst()) {

                return c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }

        } finally {
            // The finally block closes the cursor even when the status is returned from inside the
            // try.
            if (c != null)
                c.close();
        }

        // -1 is none of the DownloadManager STATUS_ values, so ApkUpdater handles it like a failed
        // download and enqueues again.
        return -1;
    }

}
