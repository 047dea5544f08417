/*
 * Shows one theme's details for the "uid" and "id" extras, fetched by
 * ThemePresenter.getSubjectInfo and delivered to onCallbackDetails, which fills the header, date
 * range, works list and a status-driven entry button. The entry button opens
 * WorksSpecialListActivity for this theme with type "subject". The share icon shows a popup
 * created once in onResume; each share choice reads the title and brief from the filled views and
 * the stored picUrl, so sharing before details arrive uses the layout's initial texts and an empty
 * image URL. The loading layout moves from Loading to Success, Empty or Error and reloads on
 * request.
 */
package com.welraria.yanqing.ui.culture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.CultureWorksAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CultureThemeView;
import com.welraria.yanqing.entity.CultureThemeBean;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.ThemePresenter;
import com.welraria.yanqing.ui.culture.works.WorksSpecialListActivity;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 文化观展  主题
*
* */
@RequiresPresenter(value = ThemePresenter.class)
public class ThemeDetailsActivity extends AbstractMvpActivitiy<CultureThemeView,ThemePresenter> implements CultureWorksAdapter.OnWorkClickListener, CultureThemeView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_big_image)
    ImageView iv_big_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_brief)
    TextView tv_brief;
    @BindView(R.id.lv_works)
    RecyclerView lv_works;
    @BindView(R.id.btn_goto)
    Button btn_goto;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.ib_right)
    ImageView ib_right;

    private Intent intent = null;
    /**
     * Read from the "id" extra in onCreate and reused by every request, the entry button and the
     * share link.
     */
    private int themeId = 0;
    private int userId = 0;
    private CultureWorksAdapter worksAdapter = null;
    private AnimatedPopupWindow cultureHelper = null;
    /////     分享   相关    ///////////
    private String picUrl = "";
    /**
     * Null until the first onResume; built only once.
     */
    private SharePopupWindow sharePopup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_theme_details);
        ButterKnife.bind(this);
        intent = getIntent();
        // As with the list screens, a missing key reads as 0 and an intent without extras throws.
        userId = intent.getExtras().getInt("uid");
        themeId = intent.getExtras().getInt("id");
        initDetailViews();
        loadThemeDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but initSharePopup only builds the popup when none exists yet.
        initSharePopup();
    }

    private void loadThemeDetails() {
        getMvpPresenter().getSubjectInfo(userId,themeId);
    }
    private void initDetailViews() {
        // ib_right is turned into the share button on this screen.
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setBackgroundResource(R.drawable.icon_share_2);
        iv_big_image = findViewById(R.id.iv_big_image);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_brief = findViewById(R.id.tv_brief);
        lv_works = findViewById(R.id.lv_works);
        btn_goto = findViewById(R.id.btn_goto);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingLayout.setStatus(LoadingLayout.Loading);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        lv_works.setLayoutManager(manager);
        lv_works.setNestedScrollingEnabled(false);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Switching back to Loading before the request hides the error page while it runs.
                loadingLayout.setStatus(LoadingLayout.Loading);
                loadThemeDetails();
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.btn_goto, R.id.ib_right})
    public void onClick(View view) {
        switch (view.getId())   {
            case R.id.ib_back:
                closePage();
                break;
            case R.id.btn_goto:
                // The theme id becomes the "id" extra, paired with type "subject".
                intent = new Intent(ThemeDetailsActivity.this, WorksSpecialListActivity.class);
                intent.putExtra("uid",userId);
                intent.putExtra("id",themeId);
                intent.putExtra("type","subject");
                startActivity(intent);
                break;
            case R.id.ib_right:
                showSharePopup();
                break;
        }
    }
    @Override
    public void onWorkClick(CultureThemeBean bean) {

    }
    @Override
    public void onCallbackDetails(CultureThemeBean bean) {
        // Success is set even for a null bean, and the else branch then swaps it for Empty.
        loadingLayout.setStatus(LoadingLayout.Success);
        if(bean != null) {
            // Stored so later shares send the same image that is shown.
            picUrl = bean.getPic();
            YQApp.loadImageDiskCache(this,picUrl,iv_big_image);
            // The name goes into both the title bar and the name line; shareTheme reads the title
            // back from tv_title.
            tv_title.setText(bean.getName());
            tv_name.setText(bean.getName());
            tv_brief.setText(bean.getInfo());
            // Keeps the first ten characters of each time string; a string shorter than ten
            // characters makes substring throw, and a null time throws too.
            String startTime = bean.getStart_time().substring(0,10);
            String endTime = bean.getEnd_time().substring(0,10);
            tv_time.setText(startTime + "至" + endTime);
            int status = bean.getStatus();
            // Status 1, 9 or 99 disable the button with a message and 2 enables it with the red
            // background; any other value leaves the button's text and state as they were.
            switch (status) {
                case 1:     //未开始
                    btn_goto.setText("活动还未开始");
                    btn_goto.setEnabled(false);
                    break;
                case 2:     //已开始
                    btn_goto.setText("立即观展");
                    btn_goto.setBackgroundResource(R.color.text_red);
                    btn_goto.setEnabled(true);
                    break;
                case 9:     // 活动结束
                case 99:
                    btn_goto.setText("活动已结束");
                    btn_goto.setEnabled(false);
                    break;
            }
            // The works adapter is built only for a non-empty list; with no works, lv_works keeps
            // whatever adapter it had, none on first load.
            if(bean.getList() != null && bean.getList().size() > 0) {
                worksAdapter = new CultureWorksAdapter(this,bean.getList());
                lv_works.setAdapter(worksAdapter);
                // onWorkClick has an empty body, so taps on works change nothing here.
                worksAdapter.setOnWorkClickListener(this);
            }
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void onFailed(String reason) {
        // Any failure shows the Error page, from which onReload retries.
        showToast(reason);
        loadingLayout.setStatus(LoadingLayout.Error);
    }
    /////   文化观展     相关   /////////////
    @Override
    public void onCallbackList(List<FamouSpecialBean> list) {

    }

    /////     分享   相关    ///////////
    private void initSharePopup()  {
        // The null check makes repeated onResume calls build only one popup and listener.
        if(sharePopup== null)  {
            sharePopup = new SharePopupWindow(this);
            sharePopup.setListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onDismiss() {
                    sharePopup.dismiss();
                }

                @Override
                public void onWechatShare() {
                    // Each share option shares first and then closes the popup; the numbers 1 to 3
                    // select the branch in shareTheme.
                    shareTheme(1);
                    sharePopup.dismiss();
                }

                @Override
                public void onWechatComment() {
                    shareTheme(2);
                    sharePopup.dismiss();
                }

                @Override
                public void onQqShare() {
                    shareTheme(3);
                    sharePopup.dismiss();
                }
            });
        }
    }
    private void showSharePopup() {
        // The screen's own view anchors the popup at the bottom. sharePopup has been created by
        // onResume.
        View v = getWindow().getDecorView();
        sharePopup.showAtLocation(v, Gravity.BOTTOM,0,0);

    }
    private void shareTheme(int type)  {
        // Title and brief come from the views filled by onCallbackDetails, not from the bean.
        String title = tv_title.getText().toString();
        String brief = tv_brief.getText().toString();
        // Types 1 and 2 call shareWeChat with the theme's share page link ending in themeId and
        // differ only in the final flag; type 3 sends the same fields as a map to shareQQ; any
        // other type shares nothing.
        switch (type)   {
            case 1:     //wechat
                YQApp.shareWeChat(title,brief,picUrl,"http://app.artshare.example/Share/Theme/"+themeId,false);
                break;
            case 2:     //wechat comment
                YQApp.shareWeChat(title,brief,picUrl,"http://app.artshare.example/Share/Theme/"+themeId,true);
                break;
            case 3:
                HashMap<String,Object> params = new HashMap<>();
                params.put("title",title);
                params.put("description",brief);
                params.put("url","http://app.artshare.example/Share/Theme/" + themeId);
                params.put("imgUrl",picUrl);
                YQApp.shareQQ(this,params);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }

}
