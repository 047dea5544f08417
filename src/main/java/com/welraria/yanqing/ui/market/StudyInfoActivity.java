/*
 * Shows one article's HTML in a WebView and lets the user share it. gotoAc() starts this screen
 * with "id" and "title" extras; onCreate reads them, builds the header, WebView and share popup,
 * then asks StudyInfoPresenter for the article body, which returns through onCallbackInfo and is
 * loaded into the WebView. Page scripts may call the JavaScript object "mobile", whose WXpay
 * method opens GoodsInfoActivity for a numeric id. The share popup builds WeChat and QQ payloads
 * from the article id and title.
 */
package com.welraria.yanqing.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ArticleView;
import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.StudyInfoPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;

@RequiresPresenter(value = StudyInfoPresenter.class)
public class StudyInfoActivity extends AbstractMvpActivitiy<ArticleView, StudyInfoPresenter> implements ArticleView {
  @BindView(R.id.ib_back)
  ImageView ib_back;
  @BindView(R.id.ib_right)
  ImageView ib_right;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.wv_content)
  WebView wv_content;
  @BindView(R.id.webProgressBar)
  ProgressBar webProgressBar;
  /**
   * Shared by onCreate and the JavaScript bridge: it first holds the starting intent, then is
   * overwritten by the intent the bridge launches.
   */
  private Intent intent = null;
  private SharePopupWindow sharePopup;
  private int articleId = 0;
  /**
   * Replaced by the "title" extra in onCreate and used only in share payloads, since the header
   * always shows fixed text.
   */
  private String articleTitle = "文房拾趣";

  @OnClick({
      R.id.ib_back, R.id.ib_right
  }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        goBack();
        break;
      case R.id.ib_right:
        showSharePopup();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCallbackInfo(String data) {
    dismissProgressDialog();
    // The progress dialog opened by loadArticle() is closed first; the body then passes through
    // Tools.getHtmlData and is loaded with a null base URL as UTF-8 HTML.
    wv_content.loadDataWithBaseURL(null, Tools.getHtmlData(data), "text/html", "utf-8", null);
  }

  @Override
  public void onCallbackList(List<ArticleBean> articlesList) {

  }

  @Override
  public void onFailed(String errorMsg) {
    dismissProgressDialog();
    showToast(errorMsg);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    goBack();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_info);
    ButterKnife.bind(this);
    intent = getIntent();
    // Both extras are required, as gotoAc() sets them; getExtras() returns null for an intent with
    // no extras, and this call then throws.
    articleId = intent.getExtras().getInt("id");
    articleTitle = intent.getExtras().getString("title");
    // The WebView must be configured before loadArticle(), whose result is loaded into it, and the
    // popup must exist before the share button can be tapped.
    setupHeader();
    setupWebView();
    setupSharePopup();
    loadArticle();
  }

  private void setupHeader() {
    tv_title.setText("文房拾趣");
    ib_right.setBackgroundResource(R.drawable.icon_share_2);
    ib_right.setVisibility(View.VISIBLE);
  }

  private void setupWebView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Never allow mixed content.
      wv_content.getSettings().setMixedContentMode(1);
    }
    // JavaScript is enabled so page scripts can reach the "mobile" bridge object registered next.
    wv_content.getSettings().setJavaScriptEnabled(true);
    wv_content.addJavascriptInterface(new WxPayJsBridge(), "mobile");
    wv_content.setWebViewClient(new ArticleWebViewClient());
    wv_content.setWebChromeClient(new ProgressChromeClient());
  }

  private void loadArticle() {
    showProgressDialog("loading..");
    // The user id is read from UserManager for this request; the dialog stays until onCallbackInfo
    // or onFailed dismisses it.
    getMvpPresenter().getStudyInfo(UserManager.getInstance().getUserId(YQApp.getContext()), articleId);
  }

  public static void gotoAc(Activity context, int id, String title) {
    Intent intent = new Intent(context, StudyInfoActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("id", id);
    context.startActivity(intent);
    // The transition is set right after startActivity, as overridePendingTransition requires.
    context.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);

  }

  private void showSharePopup() {
    View rootView = getWindow().getDecorView();
    // The popup is anchored to the window's decor view at the bottom with no offset.
    sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
  }

  private class ArticleWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
      // Every SSL error cancels the load, so a page with a certificate problem is not shown.
      handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  private class WxPayJsBridge {
    @JavascriptInterface
    public void WXpay(String data) {
      Logy.d(data);
      intent = new Intent(StudyInfoActivity.this, GoodsInfoActivity.class);
      intent.putExtra("jumpType", "H5");
      // data must be a decimal integer string such as "42"; anything else makes parseInt throw
      // before the activity starts.
      int id = Integer.parseInt(data);
      intent.putExtra("id", id);
      startActivityWithAnim(intent);
    }
  }

  private class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar is hidden; below 100 it is shown if hidden and set to the current value, so
      // a later load makes it reappear.
      if (newProgress == 100) {
        webProgressBar.setVisibility(View.GONE);
      } else {
        if (webProgressBar.getVisibility() != View.VISIBLE) {
          webProgressBar.setVisibility(View.VISIBLE);
        }
        webProgressBar.setProgress(newProgress);
      }
    }
  }

  private void setupSharePopup() {
    sharePopup = new SharePopupWindow(this);
    sharePopup.setListener(new SharePopupWindow.ShareListener() {
      @Override
      public void onWechatShare() {
        sharePopup.dismiss();
        // Both WeChat actions send the fixed heading, the article title, the logo image and a link
        // built from the id passed through DecryptionUtil.deCode; they differ only in the final
        // boolean.
        YQApp.shareWeChat("文房拾趣", articleTitle,
            "http://app.artshop.example/images/app/logo.png",
            "http://app.artshop.example/Admin/Study_Info/" + DecryptionUtil.deCode(articleId), false);
      }

      @Override
      public void onWechatComment() {
        sharePopup.dismiss();
        YQApp.shareWeChat("文房拾趣", articleTitle,
            "http://app.artshop.example/images/app/logo.png",
            "http://app.artshop.example/Admin/Study_Info/" + DecryptionUtil.deCode(articleId), true);
      }

      @Override
      public void onQqShare() {
        sharePopup.dismiss();
        // QQ receives the same content as a map keyed title, url, description and imgUrl.
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "文房拾趣");
        params.put("url", "http://app.artshop.example/Admin/Study_Info/" + DecryptionUtil.deCode(articleId));
        params.put("description", articleTitle);
        params.put("imgUrl", "http://app.artshop.example/images/app/logo.png");
        YQApp.shareQQ(StudyInfoActivity.this, params);
      }

      @Override
      public void onDismiss() {
        sharePopup.dismiss();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The WebView, when bound, is destroyed after the base teardown.
    if (wv_content != null) {
      wv_content.destroy();
    }
  }
}
