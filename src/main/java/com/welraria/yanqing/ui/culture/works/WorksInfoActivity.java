/*
 * Shows one work's picture, creator, size and name, and offers commenting, a text info page,
 * favoriting and sharing. onCreate reads the user id, work id and type from the intent, builds the
 * "more" popup and the share popup, and then asks the presenter for the work. onCallBackWorkInfo
 * stores the result in worksInfo and fills in the views. Favoriting and sharing wait until
 * worksInfo is set. The favorite icon and label inside the more popup are updated both from the
 * loaded work and from each favor result.
 */
package com.welraria.yanqing.ui.culture.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.WorksInfoView;
import com.welraria.yanqing.entity.WorksInfoBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.WorksPresenter;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.utils.Tools;

import java.util.HashMap;

/**
 * 作品简介
 */
@RequiresPresenter(value = WorksPresenter.class)
public class WorksInfoActivity extends AbstractMvpActivitiy<WorksInfoView, WorksPresenter> implements WorksInfoView {

    @BindView(R.id.iv_big_image)
    ImageView iv_big_image;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_works_name)
    TextView tv_works_name;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ib_info)
    ImageButton ib_info;
    @BindView(R.id.ib_talk)
    ImageButton ib_talk;
    @BindView(R.id.ib_more)
    ImageButton ib_more;

    /**
     * Dropdown under the more button that holds the favorite and share entries; built once in
     * onCreate and toggled from onClick.
     */
    private PopupWindow morePopup = null;
    private SharePopupWindow sharePopup = null;
    private Intent intent = null;
    private int uid = 0;
    private int worksId = 0;
    /**
     * Passed to the presenter along with the ids; VrViewActivity sends "works".
     */
    private String type = "";
    private TextView collectLabel = null;
    private ImageView collectIcon = null;
    /**
     * Null until the first non-null info callback. Favoriting and sharing need it, and it is what
     * the info page receives.
     */
    private WorksInfoBean worksInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_works_info);
        ButterKnife.bind(this);

        intent = getIntent();
        uid = intent.getExtras().getInt("uid");
        worksId = intent.getExtras().getInt("id");
        type = intent.getExtras().getString("type");

        // The popups are built before loading so that collectIcon and collectLabel exist by the
        // time onCallBackWorkInfo sets them.
        initMorePopup();
        initSharePopup();
        loadWorksInfo();
    }


    private void loadWorksInfo() {
        showCancelableProgressDialog("loading..");
        getMvpPresenter().getSubjectWorkInfo(uid, worksId, type);
    }

    @OnClick({R.id.ib_back, R.id.ib_info, R.id.ib_talk, R.id.ib_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_more:
                // The more button toggles: a tap while the popup is open closes it instead of
                // showing it again.
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                } else {
                    showMorePopup();
                }
                break;
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.ib_talk:
                intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("id", worksId);
                // The comment screen gets the same user and work ids and fetches its own data.
                startActivityFadeIn(intent);
                break;
            case R.id.ib_info:
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                intent = new Intent(this, WorksInfoTextActivity.class);
                // Sends whatever has loaded so far; before the info callback this is null.
                intent.putExtra("workInfo", worksInfo);
                intent.putExtra("uid", uid);
                startActivityFadeIn(intent);
                break;
        }
    }

    private void initMorePopup() {
        morePopup = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_more, null);
        RelativeLayout rl_collect = (RelativeLayout) contentView.findViewById(R.id.rl_collection);
        RelativeLayout rl_share = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        collectLabel = (TextView) contentView.findViewById(R.id.tv_collect);
        collectIcon = (ImageView) contentView.findViewById(R.id.iv_collect);

        rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes on every tap. While no work info has loaded, nothing is sent,
                // since there is no id to favor.
                morePopup.dismiss();
                if (worksInfo == null) return;
                /* 收藏 */
                getMvpPresenter().beFavor(uid, worksInfo.getId(), "works");
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showSharePopup returns early while worksInfo is null, so in that case only the
                // more popup closes.
                showSharePopup();
                morePopup.dismiss();
            }
        });

        morePopup.setContentView(contentView);
        // Wrap-content lets the popup take the size of its inflated layout.
        morePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showMorePopup() {
        // Placed 20 px to the right of the more button's bottom-left corner.
        morePopup.showAsDropDown(ib_more, 20, 0);
    }

    @Override
    public void onCallBackWorkInfo(WorksInfoBean worksInfo) {
        dismissProgressDialog();
        if (worksInfo != null) {
            this.worksInfo = worksInfo;
            // Integer division by 10 keeps whole units only: a width of 1234 and a height of 567
            // become 123 and 56, shown as "123x56cm".
            int width = worksInfo.getWidth() / 10;
            int height = worksInfo.getHeight() / 10;

            // An is_favor of 0 shows the unfavorited state; any other value shows the checked icon
            // and the favorited label.
            if (worksInfo.getIs_favor() == 0) {
                collectIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_collection_normal));
                collectLabel.setText("收藏");
            } else {
                collectIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_collection_check));
                collectLabel.setText("已收藏");
            }
            /*设置作品图片*/
            YQApp.loadImageDiskCache(this, worksInfo.getPic(), iv_big_image);
            tv_creator.setText("(" + worksInfo.getCreator().getName() + ")");
            tv_size.setText(width + "x" + height + "cm");
            tv_works_name.setText("【" + worksInfo.getName() + "】");
        }
    }

    /**
     * Only an exact match with the success text shows the favorited state; every other result text
     * shows the normal state.
     */
    @Override
    public void onCallBackFavor(String result) {
        // 收藏
        if (result.equals("关注成功")) {
            collectIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_collection_check));
            collectLabel.setText("已收藏");
        } else {
            collectIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_collection_normal));
            collectLabel.setText("收藏");
        }
    }

    @Override
    public void onFailed(String message) {
        // Shared by every presenter failure on this screen; it shows the message and closes the
        // progress dialog.
        showToast(message);
        dismissProgressDialog();
    }


    /**
     * 分享弹窗
     */
    private void initSharePopup() {
        // Built once. Its listener reads worksInfo, which showSharePopup makes sure is set before
        // the popup can appear.
        sharePopup = new SharePopupWindow(this);
        sharePopup.setListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onDismiss() {
                sharePopup.dismiss();
            }

            @Override
            public void onWechatShare() {
                sharePopup.dismiss();// 隐藏窗口
                // The two WeChat handlers differ only in the final flag passed to
                // YQApp.shareWeChat: false here, true in onWechatComment.
                YQApp.shareWeChat(
                        worksInfo.getName(),
                        worksInfo.getInfo(),
                        worksInfo.getPic(),
                        "http://app.gallery-host.example/share/getCode/register",
                        false);
            }

            @Override
            public void onWechatComment() {
                sharePopup.dismiss();// 隐藏窗口
                YQApp.shareWeChat(
                        worksInfo.getName(),
                        worksInfo.getInfo(),
                        worksInfo.getPic(),
                        "http://app.gallery-host.example/share/getCode/register",
                        true);
            }

            @Override
            public void onQqShare() {
                sharePopup.dismiss();// 隐藏窗口
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", worksInfo.getName());
                map.put("url", "http://app.gallery-host.example/share/getCode/register");
                // A missing description is sent as an empty string rather than being left out of
                // the map.
                if (!Tools.isNull(worksInfo.getInfo())) {
                    map.put("description", worksInfo.getInfo());
                }else {
                    map.put("description", "");
                }
                YQApp.shareQQ(WorksInfoActivity.this,map);
            }
        });
    }

    private void showSharePopup() {
        if (worksInfo == null) return;
        // Anchored to the decor view so the share popup sits at the bottom of the whole window.
        View contentView = getWindow().getDecorView();
        sharePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dropdown that is still open, so its window does not outlive the activity.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
