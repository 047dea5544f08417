/*
 * Shows a VR page in the Tencent SDK WebView for the id passed in the launching intent, and lets
 * that page open a work's detail screen. onCreate reads the id, finds the views and registers the
 * JavaScript bridge. It then applies the web settings and loads a URL built from the id and passed
 * through ApiClient.local. The WebView is paused and resumed with the activity, and load errors
 * show a toast. The bridge turns a work id sent from the page into a WorksInfoActivity launch.
 */
package com.welraria.yanqing.ui.culture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.culture.works.WorksInfoActivity;
import com.welraria.yanqing.utils.Logy;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VrViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView = null;
    private Intent intent = null;
    private int vrId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_vr_view);

        intent = getIntent();
        // getInt yields 0 when the bundle has no "id" entry.
        vrId = intent.getExtras().getInt("id");
        initViews();
        initWebSettings();
        loadVrPage();
    }

    private void loadVrPage() {
        Logy.d("http://app.gallery-host.example/VR/" + vrId);
        // The log shows the raw address; the page loaded is whatever ApiClient.local returns for
        // it.
        webView.loadUrl(ApiClient.local("http://app.gallery-host.example/VR/" + vrId));
    }

    private void initViews() {
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        webView = (WebView) findViewById(R.id.wv_content);

        ib_back.setOnClickListener(this);
        // Exposed to page scripts under the name "mobile", so the page calls
        // mobile.gotoWorksDetails with a work id.
        webView.addJavascriptInterface(new VrJsBridge(), "mobile");
    }

    private void initWebSettings() {
        // Set before the page is loaded so that load errors and scale changes reach this client.
        webView.setWebViewClient(new VrWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDomStorageEnabled(true);// 支持 DOM storage API
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }


    private class VrWebViewClient extends WebViewClient { // web视图客户端
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            showToast("加载内容失败,请稍后重试~");
        }

        @Override
        public void onScaleChanged(com.tencent.smtt.sdk.WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Gives focus back to the WebView after each zoom change, both normally and in touch
            // mode.
            webView.requestFocus();
            webView.requestFocusFromTouch();
        }
    }

    private class VrJsBridge {
        @JavascriptInterface
        public void gotoWorksDetails(String worksId) {
            Logy.d("===============================" + worksId);
            int id;
            try {
                // A null id becomes an empty string, which fails to parse; blank or non-numeric
                // ids end the call without navigating. For example, " 42 " trims to 42.
                id = Integer.parseInt(worksId == null ? "" : worksId.trim());
            } catch (NumberFormatException e) {
                return;
            }
            // The current user's id goes along with the work id, and the "works" type is forwarded
            // by the detail screen to its info request.
            int uid = UserManager.getInstance().getUserId(YQApp.getContext());
            // Reuses the activity's intent field, replacing the launch intent that onCreate read.
            intent = new Intent(VrViewActivity.this, WorksInfoActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("id", id);
            intent.putExtra("type", "works");
            startActivityWithAnim(intent);
        }
    }
}
