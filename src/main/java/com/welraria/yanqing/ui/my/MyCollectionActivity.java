/*
 * Shows a titled screen with three tabs, each backed by a CollectionFragment created from that
 * tab's title. The titles list is built first and then turned into a fragment list in the same
 * order, so TabPagerAdapter pairs title i with fragment i. onCreate binds the views before
 * initTitle and initTabs read them. The back button and the system back key both end in closePage.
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
import com.welraria.yanqing.ui.my.fragment.CollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    private TabPagerAdapter adapter = null;

    private List<String> titles;
    private List<Fragment> fragments;
    private String defaultTitle = "市集商品";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_my_collection);

        // ButterKnife.bind fills the @BindView fields. initTitle and initTabs dereference those
        // fields, so they must run after this call.
        ButterKnife.bind(this);

        initTitle();
        initTabs();

    }

    private void initTitle() {
        tv_title.setText("我的收藏");
    }

    private void initTabs() {
        titles = new ArrayList<>();
        titles.add("市集商品");
        titles.add("定制商品");
        titles.add("画家作品");

        // The first color is the normal tab text and the second is the selected tab text. The
        // indicator uses the same red, so the selected label and its underline match.
        tab_layout.setTabTextColors(android.support.v4.content.ContextCompat.getColor(this, R.color.text_normal_color),android.support.v4.content.ContextCompat.getColor(this, R.color.text_red));
        tab_layout.setSelectedTabIndicatorColor(android.support.v4.content.ContextCompat.getColor(this,R.color.text_red));
        ViewCompat.setElevation(tab_layout,10);


        fragments = new ArrayList<>();
        // Creates one fragment per title, in the same order, so fragments.size() equals
        // titles.size() and index i in both lists describes the same page; with three titles this
        // yields pages 0, 1 and 2.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(CollectionFragment.newInstance(titles.get(i)));
        }
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_content.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in step.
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
