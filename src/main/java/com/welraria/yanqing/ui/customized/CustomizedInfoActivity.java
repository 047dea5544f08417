/*
 * Shows the detail page of one customized commodity and lets the user buy it, favor it or share
 * it. onCreate reads the "id" and "status" extras and starts a presenter load. The presenter
 * answers through onCallbackCommodity, which stores the commodity and fills the views. Clicks
 * arrive in onClick through the ButterKnife binding class: buy opens a quantity popup that builds
 * a one-item order for ConfirmOrderActivity, collection asks the presenter to toggle the favorite,
 * and the right icon opens the share popup. The buy and collection clicks are ignored until the
 * commodity has loaded, and the buy button's state comes from the intent's status rather than from
 * the loaded commodity.
 */
package com.welraria.yanqing.ui.customized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CustomizedView;
import com.welraria.yanqing.dialog.QuantityPopupWindow;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.entity.CustomizedCommodity;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.customized.CustomizedPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.order.ConfirmOrderActivity;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 定制专区
 */
@RequiresPresenter(value = CustomizedPresenter.class)
public class CustomizedInfoActivity extends AbstractMvpActivitiy<CustomizedView, CustomizedPresenter> implements View
        .OnClickListener, CustomizedView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_deliver_date)
    TextView tv_deliver_date;
    @BindView(R.id.progressbar_people)
    ProgressBar progressbar_people;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_already)
    TextView tv_already;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ib_right)
    ImageView ib_right;
    @BindView(R.id.rl_collection)
    RelativeLayout rl_collection;

    /**
     * Filled from the "id" and "status" extras in onCreate; gotoAc writes both, and commodityId
     * also ends each share link.
     */
    private int commodityId = 0;
    private int status = 0;
    private int userId;
    /**
     * Holds the launching intent in onCreate and is replaced by the order intent in
     * goToConfirmOrder.
     */
    private Intent intent = null;
    /**
     * Created on the first buy click, so the image and price passed then are the ones every later
     * show uses.
     */
    private QuantityPopupWindow purchaseDialog;
    private SharePopupWindow shareDialog = null;
    /**
     * Set by showCommodity, so a share made before the load succeeds sends an empty image URL.
     */
    private String picUrl = "";
    /**
     * Stays null until onCallbackCommodity gets a non-null result; the click guards and
     * goToConfirmOrder rely on it.
     */
    private CustomizedCommodity commodity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_customized_info);
        // Must follow setContentView so the layout's views exist; every view field used later is
        // filled here.
        ButterKnife.bind(this);
        intent = getIntent();
        userId = UserManager.getInstance().getUserId(getApplicationContext());
        // Both extras are read as ints, so a missing key gives 0, which for status leaves the buy
        // button untouched.
        commodityId = intent.getExtras().getInt("id");
        status = intent.getExtras().getInt("status");
        initRightButton();
        initWebSettings();
        loadCommodity();
        // Built here so showShareDialog can use shareDialog without a null check.
        initShareDialog();
    }

    private void showPurchaseDialog(String picUrl, double price) {
        // The popup is built only once; later calls just show it again.
        if (purchaseDialog == null) {
            purchaseDialog = new QuantityPopupWindow(this, picUrl, price);
            purchaseDialog.setListener(new QuantityPopupWindow.QuantityListener() {
                @Override
                public void onConfirm(int quantity) {
                    // The popup is not dismissed here; the confirm page opens on top of it.
                    goToConfirmOrder(quantity);
                }

                @Override
                public void onCancel() {
                    purchaseDialog.dismiss();
                }
            });
        }
        // The window's decor view is the anchor, so the popup sits on the bottom edge with no
        // offset.
        View contentView = getWindow().getDecorView();
        purchaseDialog.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The result comes back through onCallbackCommodity or onFailed, and both of them hide
     * the loading view.
     */
    private void loadCommodity() {
        showLoading("loading");
        getMvpPresenter().getMadeCommodity(userId, commodityId);
    }

    private void showCommodity(CustomizedCommodity commodity) {
        picUrl = commodity.getPic();
        YQApp.loadImageDiskCache(this, commodity.getPic(), iv_image);
        tv_title.setText("定制详情");
        // Bar maximum is the people limit and progress the current count, e.g. max 50 and amount
        // 12 fills 12/50 = 24% of the bar.
        int maxAmount = commodity.getMax_amount();//人数上限
        progressbar_people.setMax(maxAmount);
        progressbar_people.setProgress(commodity.getAmount());
        // Only 0 shows the empty heart; any other value shows the filled one.
        if (commodity.getIs_favor() == 0) {//0为未关注
            iv_collection.setBackgroundResource(R.drawable.icon_love_normal);
        } else {
            iv_collection.setBackgroundResource(R.drawable.icon_love_true);
        }
        // The info HTML is wrapped by buildHtml so its images fit the page width.
        wv_content.loadDataWithBaseURL(null, buildHtml(commodity.getInfo()), "text/html", "UTF-8", null);
        tv_name.setText(commodity.getName());
        tv_price.setText("¥" + commodity.getPrice());
        tv_deliver_date.setText(commodity.getSend_date() + "开始发货");
        tv_total.setText(commodity.getMax_amount() + "人");
        tv_already.setText(commodity.getAmount() + "人");
        updateBuyButton(commodity);
    }

    private void updateBuyButton(CustomizedCommodity commodity) {
        // Status 0 and any unlisted value leave the button as the layout defines it.
        switch (status) {
            case 0:
                break;
            // Status 1, not yet started: grey and disabled.
            case 1:
                btn_buy.setBackgroundResource(R.color.text_gray_2);
                btn_buy.setEnabled(false);
                tv_count_down.setText("待开始");
                break;
            // Status 2, open: red and enabled, with the countdown text from Tools.differentDate
            // between now and pre_end_time.
            case 2:
                btn_buy.setBackgroundResource(R.color.stoke_red);
                btn_buy.setEnabled(true);
                String left_days = Tools.differentDate(new Date(), Tools.stringToDate(commodity.getPre_end_time()));
                tv_count_down.setText(left_days);
                break;
            // Statuses 9 and 99 are both shown as ended, grey and disabled.
            case 9:
            case 99:
                btn_buy.setBackgroundResource(R.color.text_gray_2);
                btn_buy.setEnabled(false);
                tv_count_down.setText("已结束");
                break;
        }
    }

    /**
     * 初始化右边按钮
     */
    private void initRightButton() {
        // Reads userId again, this time with the application context from YQApp; onCreate already
        // set it the same way.
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setBackgroundResource(R.drawable.icon_share_2);
    }

    @Override
    @OnClick({R.id.btn_buy, R.id.rl_collection, R.id.ib_back, R.id.ib_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                // Buy does nothing until the commodity has loaded.
                if (commodity == null) return;
                showPurchaseDialog(commodity.getPic(), commodity.getPrice().doubleValue());
                break;
            case R.id.rl_collection:
                if (commodity == null) return;
                // The result comes back through onCallBackCollection, which sets the heart icon.
                getMvpPresenter().beFavor(userId, commodity.getId(), "made");
                break;
            case R.id.ib_back:
                closePage();
                break;
            case R.id.ib_right:
                showShareDialog();
                break;
        }
    }

    /**
     * Builds a list of one OrderBean holding one ShopBean whose list holds one CommidityBean;
     * quantity 3 yields one order, one shop and one item of amount 3.
     */
    private void goToConfirmOrder(int quantity) {
        List<OrderBean> orderList = new ArrayList<>();
        OrderBean orderBean = new OrderBean();
        List<CommidityBean> list = new ArrayList<>();
        ShopBean shopBean = new ShopBean();
        shopBean.setShop_name(commodity.getShop_name());
        CommidityBean commidityBean = new CommidityBean();
        commidityBean.setId(commodity.getId());
        commidityBean.setAmount(quantity);
        commidityBean.setPrice(commodity.getPrice());
        commidityBean.setName(commodity.getName());
        commidityBean.setImg(commodity.getPic());
        commidityBean.setType("made");
        list.add(commidityBean);
        shopBean.setList(list);
        orderBean.setShop(shopBean);
        orderList.add(orderBean);
        intent = new Intent(this, ConfirmOrderActivity.class);
        // The list is passed through the intent as Serializable, so ConfirmOrderActivity receives
        // a serialized copy of the order.
        intent.putExtra("orderList", (Serializable) orderList);
        intent.putExtra("type", "made");
        intent.putExtra("categoryType", "made");
        launchActivity(intent);
    }

    @Override
    public void onCallbackCommodity(CustomizedCommodity commodity) {
        // Loading is hidden first so both the success and the empty branch clear the view shown by
        // loadCommodity.
        hideLoading();
        if (commodity != null) {
            this.commodity = commodity;
            showCommodity(commodity);
        } else {
            showToast("获取详情失败");
        }
    }

    @Override
    public void onCallBackCollection(String message) {
        // Only the exact success text sets the filled heart and shows the toast; any other message
        // shows the empty heart.
        if (message.equals("关注成功")) {
            showToast("加入收藏");
            iv_collection.setBackgroundResource(R.drawable.icon_love_true);
        } else {
            iv_collection.setBackgroundResource(R.drawable.icon_love_normal);
        }
    }

    @Override
    public void onFailed(String message) {
        // Also ends the loading view started in loadCommodity when the request fails.
        hideLoading();
        showToast(message);
    }

    /**
     * Neither this callback nor onCallBackList does any work on this page.
     */
    @Override
    public void onCallbackCustomized(CustomizedBean customized) {

    }

    @Override
    public void onCallBackList(List<CustomizedBean> list) {


    }

    /**
     * 初始化webView
     */
    private void initWebSettings() {
        WebSettings settings = wv_content.getSettings();
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true); // 设置支持缩放
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 自适应屏幕
        settings.setBlockNetworkImage(false);//显示网络图片
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // JavaScript, DOM storage and databases are turned on so scripts in the commodity HTML can
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private String buildHtml(String content) {

        // Content is placed into the body unchanged. The style caps images at the page width and
        // keeps their ratio, e.g. an image 1200 pixels wide in a 400-pixel page is drawn 400 wide.
        return "<html><head><meta name=\"viewport\" " + "content=\"width=device-width, " +
                "initial-scale=1.0, " + "user-scalable=no\"> " + "<style>img{max-width: 100%; " +
                "width:auto; height:auto;}</style></head><body>" + content + "</body></html>";
    }

    private void initShareDialog() {
        // Each share choice calls share with its code and then dismisses the popup.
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
        }
    }

    /**
     * 点击出现popwin
     */
    private void showShareDialog() {
        // Relies on initShareDialog having run in onCreate.
        View contentView = getWindow().getDecorView();
        shareDialog.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * share
     *
     * @param type 1 微信好友, 2 微信朋友圈, 3 qq好友
     */
    private void share(int type) {
        // The name view holds the commodity name only after the load, so an earlier share uses the
        // layout text.
        String title = tv_name.getText().toString();
        switch (type) {
            case 1:
                // Both WeChat cases send the same link built from commodityId; the last argument
                // is false for friends and true for moments.
                YQApp.shareWeChat(title, "", picUrl, "http://app.shop.example/Share/Made_Three/" + commodityId,
                        false);
                break;
            case 2:
                YQApp.shareWeChat(title, "", picUrl, "http://app.shop.example/Share/Made_Three/" + commodityId,
                        true);
                break;
            case 3:
                // QQ takes a map with the title, description, link and image keys.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                map.put("description", "");
                map.put("url", "http://app.shop.example/Share/Made_Three/" + commodityId);
                map.put("imgUrl", picUrl);
                YQApp.shareQQ(this, map);
                break;
        }
    }


    /**
     * Puts the id from the item and the status and end date from the customized group, then plays
     * the slide-in animation after the start.
     */
    public static void gotoAc(Activity context, CustomizedBean data, CommidityBean item) {
        Intent intent = new Intent(context, CustomizedInfoActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("status", data.getStatus());
        intent.putExtra("endDate", Tools.stringToDate(data.getPre_end_time()));
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then closePage, which the back icon also calls.
        super.onBackPressed();
        closePage();
    }
}
