/*
 * Shows the user's orders as five tabs over a ViewPager, with one AllOrderFragment per status
 * label, and opens on the tab that matches the "type" extra. onCreate reads the type, then builds
 * the pager and its tabs, and only after that selects the matching tab, because the tabs exist
 * only once the pager is attached. The title starts as the requested type and then follows
 * whichever tab the user selects.
 */
package com.welraria.yanqing.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import com.welraria.yanqing.ui.my.fragment.AllOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    /**
     * The "type" extra replaces this default in onCreate.
     */
    private String orderType = "全部";
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        loadTypeFromIntent();
        initViewPager();
        initTabs();

    }

    private void loadTypeFromIntent() {
        // The launching intent must carry extras. If the "type" key is missing, the result is
        // null: it matches no tab, and the TextView shows empty text.
        orderType = getIntent().getExtras().getString("type");
    }

    private void initTabs() {
        tv_title.setText(orderType);
        // Fragments were created in label order, so a match at index i selects tab i, which also
        // moves the pager there. For example, if type is "待发货" and each fragment's "tabInds"
        // argument holds its label, index 2 is selected.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getArguments().getString("tabInds").equals(orderType)) {
                tabLayout.getTabAt(i).select();
            }
        }


        // The listener is added after the initial selection, so that selection does not pass
        // through it and the title keeps orderType; every later selection copies the tab's text
        // into the title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tv_title.setText(tab.getText());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    private void initViewPager() {
        List<String> tabIndicators = new ArrayList<>();
        tabIndicators.add("全部");
        tabIndicators.add("待付款");
        tabIndicators.add("待发货");
        tabIndicators.add("待收货");
        tabIndicators.add("待评价");

        // Unselected tabs use the normal text color, and the selected tab and its indicator use
        // the red color.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_normal_color), ContextCompat.getColor(this, R.color.text_red));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.text_red));

        ViewCompat.setElevation(tabLayout, 10f);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabIndicators.size(); i++) {
            fragments.add(AllOrderFragment.newInstance(tabIndicators.get(i)));
        }
        // Labels and fragments share indices, so tab i shows label i over fragment i.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabIndicators);
        vp_content.setAdapter(tabPagerAdapter);
        // This call creates the tabs from the adapter, so getTabAt in initTabs only works after
        // it.
        tabLayout.setupWithViewPager(vp_content);
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
        }
    }
}
