/*
 * Shows one workshop's details. It reads the user and workshop ids from the starting intent and
 * asks the presenter for that workshop's info. The returned name becomes the title and the info
 * HTML is rendered in a WebView. A loading indicator is shown before the request and hidden in
 * both onCallBackWorkshop and onFailed. The share button opens a popup whose choices call
 * shareWorkshop with a scene number, building the share from the displayed title and the workshop
 * id.
 */
package com.welraria.yanqing.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.WorkshopView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.workshop.WorkShopPresenter;
import com.welraria.yanqing.ui.share.SharePopupWindow;

import java.util.HashMap;
import java.util.List;

@RequiresPresenter(WorkShopPresenter.class)
public class WorkshopInfoActivity extends AbstractMvpActivitiy<WorkshopView, WorkShopPresenter> implements WorkshopView {
    private SharePopupWindow sharePopup = null;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ib_right)
    ImageView ib_right;
    private int uid = 0;
    private int workshopId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_workshop_info);
        // Binding must follow setContentView, since it looks up views in the content just set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so the starter must supply
        // "uid" and "id"; getInt yields 0 for a missing key.
        uid = intent.getExtras().getInt("uid");
        workshopId = intent.getExtras().getInt("id");
        initTitleBar();
        // The WebView is configured before the request so its settings apply to the HTML loaded in
        // the callback.
        initWebView();
        loadWorkshopInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initSharePopup creates the popup only on its first call, so it exists before the share
        // button can be tapped.
        initSharePopup();
    }

    @OnClick({R.id.ib_back, R.id.ib_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishPage();
                break;
            case R.id.ib_right:
                showSharePopup();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishPage();
    }

    @Override
    public void onCallBackWorkshop(ShopBean bean) {
        hideLoading();
        // A null bean only hides the loading indicator, leaving the title set by initTitleBar and
        // an empty WebView.
        if (bean != null) {
            tv_title.setText(bean.getShop_name());
            String html = wrapHtml(bean.getInfo());
            // The wrapped HTML is loaded as UTF-8 text/html with no base URL.
            wv_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onFailed(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void onCallBackWorkShopList(List<WorkshopBean> workshops) {
    }

    @Override
    public void onCallBackGoodsList(List<CommidityBean> goods) {
    }

    @Override
    public void onCallBackFavor(String msg) {
    }

    private void loadWorkshopInfo() {
        showLoading("loading..");
        getMvpPresenter().getWorkshopInfo(uid, workshopId);
    }

    private void initTitleBar() {
        ib_right.setBackgroundResource(R.drawable.icon_share_2);
        ib_right.setVisibility(View.VISIBLE);
        tv_title.setText("作坊详细");
    }

    private void initWebView() {
        WebSettings settings = wv_content.getSettings();
        // Wide viewport with overview mode fits the page to the screen width, and zoom is
        // disabled; JavaScript, DOM storage and database storage are turned on.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private String wrapHtml(String html) {
        // The viewport meta fits the page to the device width and blocks user scaling. The img
        // style keeps images within the page width at their aspect ratio, and the body has no
        // margin.
        String header = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body style=\"margin: 0px\">";
        String end = "</body></html>";
        // String concatenation turns a null html into the text "null".
        return header + html + end;
    }

    private void initSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(this);
            sharePopup.setListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onDismiss() {
                    sharePopup.dismiss();
                }

                @Override
                public void onWechatShare() {
                    shareWorkshop(1);
                    sharePopup.dismiss();
                }

                @Override
                public void onWechatComment() {
                    shareWorkshop(2);
                    sharePopup.dismiss();
                }

                @Override
                public void onQqShare() {
                    shareWorkshop(3);
                    sharePopup.dismiss();
                }
            });
        }
    }

    private void showSharePopup() {
        View root = getWindow().getDecorView();
        // Relies on sharePopup created in onResume; shown at the bottom of the window's decor view
        // with no offset.
        sharePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    private void shareWorkshop(int scene) {
        // The title is whatever is displayed: the shop name after a successful load, otherwise the
        // default title.
        String title = tv_title.getText().toString();
        String description = "一家好看的店铺";
        String url = "http://app.artshop.example/Share/Workshop" + "/" + workshopId;
        String imageUrl = "";
        // Scenes 1 and 2 both call shareWeChat, differing only in the last flag (false, then
        // true). Scene 3 passes a map with the keys title, description, url and imgUrl to shareQQ.
        // Any other value does nothing.
        switch (scene) {
            case 1:
                YQApp.shareWeChat(title, description, imageUrl, url, false);
                break;
            case 2:
                YQApp.shareWeChat(title, description, imageUrl, url, true);
                break;
            case 3:
                HashMap<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("description", description);
                params.put("url", url);
                params.put("imgUrl", imageUrl);
                YQApp.shareQQ(this, params);
                break;
        }
    }
}
