package com.welraria.yanqing.service;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.welraria.yanqing.utils.Logy;

/**
 * Apk Downloader for Update
 */
public class ApkUpdater {

    /**
     * Reuses the download id recorded earlier. A finished file that is a newer build of this app
     * is installed. A failed download, or one the download manager no longer knows, is enqueued
     * again. A pending or running download is left alone.
     */
    public static void downloadAndInstall(Context context,String url, String appname,String apkName){
        // -1 means no download has been recorded yet.
        long downloadId = PreferenceManager.getDefaultSharedPreferences(context).getLong(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

        Logy.d("DownloadApk  download...downloadId." + downloadId);

        if (downloadId != -1L) {

            DownloadHelper downloader = DownloadHelper.getInstance(context);

            int status = downloader.getStatus(downloadId);

            Logy.d("DownloadApk  download..status.."+status);

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Uri uri = downloader.getDownloadedUri(downloadId);
                Logy.d("DownloadApk  download..uri.."+uri);
                if (uri != null ) {
                    // install only if the downloaded apk is newer than the installed one
                    if(isNewerVersion(getArchiveInfo(context,downloader.getDownloadedPath(downloadId)),context)){
                        installApk(context,uri);
                        return;
                    }

                    // A finished apk that is not newer than the installed app is removed before a
                    // fresh download is enqueued.
                    downloader.getDownloadManager().remove(downloadId);
                }

                startDownload(context, url, appname,apkName);

            } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
                startDownload(context, url, appname,apkName);

            } else {
                Logy.d("apk is already downloading....");
            }

        } else {
            startDownload(context, url, appname,apkName);
        }
    }

    /**
     * True only when the archive has this app's package name and a strictly higher versionCode.
     * For example, installed 12 and archive 13 gives true, and archive 12 gives false. A null
     * archive or a failed lookup gives false.
     */
    private static boolean isNewerVersion(PackageInfo newVerInfo,Context actx) {
        if (newVerInfo == null)
            return false;

        String packageName = actx.getPackageName();
        boolean isnewer = false;
        if (newVerInfo.packageName.equals(packageName)) {
            try {
                PackageInfo packageInfo = actx.getPackageManager().getPackageInfo(packageName, 0);
                if (newVerInfo.versionCode > packageInfo.versionCode)
                    isnewer = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return isnewer;
    }

    /**
     * Null when the file cannot be read as an apk.
     */
    private static PackageInfo getArchiveInfo(Context ctx,String fileName) {
        return ctx.getPackageManager().getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
    }

    /**
     * enqueue download task,and record the download id in shared preferences
     */
    private static void startDownload(Context context, String url, String appName, String apkName) {

        long downloadId = DownloadHelper.getInstance(context).enqueueDownload(url, appName,
                "下载完成后点击安装", apkName);

        // commit() writes synchronously, so the next downloadAndInstall call sees this id.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(
                DownloadManager.EXTRA_DOWNLOAD_ID, downloadId).commit();

        Logy.d("apk start download..."+downloadId);
    }

    /**
     * start apk install activity
     */
    public static void installApk(Context app,Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A new task because the given context need not be an Activity; the installer reads the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }
}
