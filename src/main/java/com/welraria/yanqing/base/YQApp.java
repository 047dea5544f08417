/*
 * Application object that starts app-wide services and holds shared handles. onCreate stores
 * itself for getInstance and getContext, then sets up logging, files and crash reporting and
 * starts X5NetService. After that it creates the WeChat and QQ SDK handles on a background thread.
 * shareWeChat and shareQQ use those static handles, so they need that thread to have finished.
 * loadImageDiskCache is the image loader that the list adapters call.
 */
package com.welraria.yanqing.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welraria.yanqing.R;
import com.welraria.yanqing.service.X5NetService;
import com.welraria.yanqing.ui.login.QqLogListener;
import com.welraria.yanqing.utils.FileUtil;
import com.welraria.yanqing.utils.Logy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class YQApp extends Application {
    /**
     * Set by the background thread started in onCreate; null until initWxApi has run.
     */
    public static IWXAPI mWxApi;
    private static Context appContext;
    public static Tencent mTencent;

    private static YQApp instance;

    public static YQApp getInstance() {
        if (instance == null)
            throw new IllegalStateException("Application is not created.");
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;

        Logy.init(false);
        FileUtil.getInstance().createFiles(null);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        startNetService();
        // SDK setup runs off the main thread so that onCreate returns without waiting for it.
        // mWxApi and mTencent stay null until this thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initWxApi();
                initTencent();
            }
        }).start();
    }

    private void startNetService() {
        Intent intent = new Intent(this, X5NetService.class);
        startService(intent);
    }

    private void initWxApi() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The handle is registered with the same app id it was created with.
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initTencent() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    public static Context getContext() {
        return appContext;
    }

    public static void loadImageDiskCache(Context context, String url, ImageView imageView) {
        try {
            // Center-crops the image into the view and shows the error drawable when the load
            // fails.
            Glide.with(context).load(url)
                .centerCrop().error(R.drawable.img_wrong).into(imageView);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logy.e("图片加载发生了异常:" + e.toString());
        }
    }

    public PackageInfo getLocalPackageInfo() {
        return this.getPackageInfo(this.getPackageName());
    }

    public PackageInfo getPackageInfo(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed yields null after the stack trace is printed.
            e.printStackTrace();
        }
        return packageInfo;
    }


    /**
     * 分享网页到微信
     *
     * @param title       设置标题
     * @param description 设置描述
     * @param thumbUrl    缩略图地址(未使用)
     * @param url         设置网页的url
     * @param iscircle    是否分享到朋友圈
     */
    public static void shareWeChat(String title, String description, String thumbUrl, String url, boolean iscircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        Logy.d("wechat-----------------------------" + url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // When iscircle is true the message goes to the timeline scene; when false it goes to a
        // chat session.
        if (iscircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        mWxApi.sendReq(req);
    }

    /**
     * 分享图文到QQ
     */
    public static void shareQQ(Activity activity, HashMap<String, ?> bundle) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // The title key is required: if it is missing, get returns null and toString throws. The
        // other three keys are optional and are renamed to summary, targetUrl and imageUrl.
        params.putString("title", bundle.get("title").toString());
        if (bundle.containsKey("description")) {
            params.putString("summary", bundle.get("description").toString());
        }
        if (bundle.containsKey("url")) {
            params.putString("targetUrl", bundle.get("url").toString());
        }
        if (bundle.containsKey("imgUrl")) {
            params.putString("imageUrl", bundle.get("imgUrl").toString());
        }
        params.putString("appName", "示例应用");
        // The share result is reported to a new QqLogListener.
        mTencent.shareToQQ(activity, params, new QqLogListener());
    }
}
