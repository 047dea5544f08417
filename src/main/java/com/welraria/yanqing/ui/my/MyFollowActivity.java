/*
 * Shows the user's follows in three fixed tabs, each a different fragment type, paged by a
 * ViewPager. The titles list and fragments list are filled in matching order (workshop, famous,
 * user), so TabPagerAdapter pairs each title with its fragment by index. onCreate binds the views
 * before tv_title and initViews read them. The back button and the system back key both end in
 * closePage.
 */
package com.welraria.yanqing.ui.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.TabPagerAdapter;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.ui.personal.fragment.FollowFamousFragment;
import com.welraria.yanqing.ui.personal.fragment.FollowUserFragment;
import com.welraria.yanqing.ui.personal.fragment.FollowWorkshopFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * These are kept as fields and also placed in the fragments list; within this class only the
     * list is passed to the adapter.
     */
    private FollowFamousFragment famousFragment;
    private FollowUserFragment userFragment;
    private FollowWorkshopFragment workshopFragment;

    private TabPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        // The @BindView fields are null until this call, so tv_title.setText and initViews must
        // come after it.
        ButterKnife.bind(this);
        setupWindow();
        tv_title.setText("我的关注");

        initViews();
    }

    private void initViews() {
        titles = new ArrayList<>();
        titles.add("作坊");
        titles.add("名家");
        titles.add("用户");

        // MODE_FIXED spreads the three tabs across the bar instead of letting them scroll.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);

        fragments = new ArrayList<>();

        famousFragment = new FollowFamousFragment();
        userFragment = new FollowUserFragment();
        workshopFragment = new FollowWorkshopFragment();

        // The order must match titles: index 0 workshop, 1 famous, 2 user. A different order would
        // show the wrong page under each label.
        fragments.add(workshopFragment);
        fragments.add(famousFragment);
        fragments.add(userFragment);

        // Normal tab text uses the first color and the selected tab the second. The indicator uses
        // the same red.
        tab_layout.setTabTextColors(android.support.v4.content.ContextCompat.getColor(this, R.color.text_normal_color),android.support.v4.content.ContextCompat.getColor(this, R.color.text_red));
        tab_layout.setSelectedTabIndicatorColor(android.support.v4.content.ContextCompat.getColor(this,R.color.text_red));
        ViewCompat.setElevation(tab_layout,10);


        adapter  = new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);
        vp_content.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps tab selection and swiping in
        // step.
        tab_layout.setupWithViewPager(vp_content);
    }


    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then closePage.
        super.onBackPressed();
        closePage();
    }
}
