/*
 * Shows one creator's profile and lets the user share it. onCreate reads the "uid" and "id" extras
 * and asks FamousPresenter for the creator's data behind a cancelable progress dialog. The result
 * arrives in onCallbackFamousInfo, which fills the header and renders the creator's HTML info in a
 * WebView. The share popup and the WebView settings are created once, on the first onResume. Share
 * actions build their title and description from the text already shown.
 */
package com.welraria.yanqing.ui.famous;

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
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.famous.FamousPresenter;
import com.welraria.yanqing.ui.share.SharePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Only onCallbackFamousInfo and onFailed act on presenter results; the other FamousView callbacks
 * are left empty here.
 */
@RequiresPresenter(presenter = FamousPresenter.class)
public class CreatorInfoActivity extends AbstractMvpActivitiy<FamousView, FamousPresenter> implements FamousView {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ib_right)
    ImageView ib_right;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_brief)
    TextView tv_brief;
    @BindView(R.id.tv_skilful)
    TextView tv_skilful;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_content)
    WebView wv_content;


    /**
     * Stays null until the first onResume, so showSharePopup relies on onResume having run before
     * the share icon can be tapped.
     */
    private SharePopupWindow shareDialog = null;
    /**
     * Both come from intent extras, and Bundle.getInt gives 0 when a key is absent; creatorId also
     * forms the end of the shared link.
     */
    private int userId = 0, creatorId = 0;
    /**
     * Kept for the share image; it stays empty until the profile arrives.
     */
    private String iconUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_creator_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userId = intent.getExtras().getInt("uid");
        creatorId = intent.getExtras().getInt("id");
        initTitle();
        loadCreator();
    }

    /**
     * The dialog opened here is dismissed in either onCallbackFamousInfo or onFailed.
     */
    private void loadCreator() {
        showCancelableProgressDialog("loading..");
        getMvpPresenter().getCreatorData(userId, creatorId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initShareDialog();
    }

    // 首次进入时创建分享弹窗并配置WebView
    private void initShareDialog() {
        // onResume runs on every return to the screen, so this check keeps the listener setup and
        // the WebView settings to one pass per activity instance.
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(this);
            shareDialog.setListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onDismiss() {
                    shareDialog.dismiss();
                }

                @Override
                public void onWechatShare() {
                    share(1);
                    shareDialog.dismiss();
                }

                @Override
                public void onWechatComment() {
                    share(2);
                    shareDialog.dismiss();
                }

                @Override
                public void onQqShare() {
                    share(3);
                    shareDialog.dismiss();
                }
            });

            // The WebView settings are applied here instead of in onCreate, so they ride on the
            // same once-only guard.
            setupWebSettings();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    private void initTitle() {
        tv_title.setText("简介");
        ib_right.setBackgroundResource(R.drawable.icon_share_2);
        ib_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackCreator(List<FamousBean> creators) {

    }

    @Override
    public void onCallbackFamousInfo(FamousBean famousBean) {
        dismissProgressDialog();
        // A null bean only dismisses the progress dialog and leaves the views unchanged.
        if (famousBean != null) {
            iconUrl = famousBean.getIcon();
            YQApp.loadImageDiskCache(this, iconUrl, civ_head_img);
            tv_name.setText(famousBean.getName());
            tv_brief.setText(famousBean.getGood_at());
            tv_skilful.setText(famousBean.getGood_at());
            //加载html参数
            wv_content.loadDataWithBaseURL(null, wrapHtml(famousBean.getInfo()), "text/html", "utf-8", null);
        }

    }

    @Override
    public void onCallbackWorks(List<WorksBean> worksLists) {

    }

    @Override
    public void onCallbackFamousSpecialList(List<FamouSpecialBean> famouSpecialList) {

    }

    @Override
    public void onCallBackFavor(String status) {

    }

    @Override
    public void onFailed(String error) {
        dismissProgressDialog();
        showToast(error);
    }

    @OnClick({R.id.ib_back, R.id.ib_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.ib_right:
                showSharePopup();
                break;
        }
    }

    /**
     * Anchors the popup to the bottom of the window's decor view.
     */
    private void showSharePopup() {
        View rootView = getWindow().getDecorView();
        shareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Here which is 1 for the WeChat share, 2 for the WeChat share with its boolean flag set, and
     * 3 for QQ. The title and description are read from tv_name and tv_brief, so they are empty if
     * the profile has not loaded. For creatorId 42, the shared link ends in "/Share/Author/42".
     */
    private void share(int which) {
        String title = tv_name.getText().toString();
        String description = tv_brief.getText().toString();
        switch (which) {
            case 1: // wx
                YQApp.shareWeChat(title, description, iconUrl, "http://app.artshare.example/Share/Author/" + creatorId, false);
                break;
            case 2: // wx_comment
                YQApp.shareWeChat(title, description, iconUrl, "http://app.artshare.example/Share/Author/" + creatorId, true);
                break;
            case 3: // qq
                HashMap<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("description", description);
                params.put("url", "http://app.artshare.example/Share/Author/" + creatorId);
                params.put("imgUrl", iconUrl);
                YQApp.shareQQ(this, params);
                break;
        }
    }

    /**
     * Overview mode with a wide viewport fits the page to the view's width, and the single-column
     * layout reflows text. JavaScript, DOM storage and databases are enabled for the loaded HTML.
     */
    private void setupWebSettings() {
        WebSettings ws = wv_content.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(false); //支持缩放，默认为true。
        ws.setAppCacheEnabled(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Wraps the server's HTML fragment in a page with a device-width viewport, zoom turned off,
     * images capped at the full view width, and no body margin. A null info is appended as the
     * text "null".
     */
    private String wrapHtml(String info) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ");
        sb.append("<style>img{max-width: 100%; width:auto; height:auto;}</style>");
        sb.append("</head><body style=\"margin: 0px\">");
        sb.append(info);
        sb.append("</body></html>");
        return sb.toString();
    }
}
