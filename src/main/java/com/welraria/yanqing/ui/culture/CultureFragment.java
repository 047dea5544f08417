/*
 * Hosts a two-tab pager: the culture corridor page comes first and the famous-names list second,
 * with titles kept in the same order. The inflated root view is kept across onCreateView calls, so
 * the titles and screen info are set up only once. initTabs runs on every call, building new child
 * fragments and a new adapter each time.
 */
package com.welraria.yanqing.ui.culture;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.TabPagerAdapter;
import com.welraria.yanqing.ui.famous.FamousListFragment;
import com.welraria.yanqing.ui.base.BaseFragment;
import com.welraria.yanqing.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CultureFragment extends BaseFragment {

    /**
     * Cached so that a recreated view reuses the same layout instead of inflating it again.
     */
    private View rootView = null;
    private TabPagerAdapter pagerAdapter = null;
    private List<Fragment> fragmentList = null;
    private List<String> tabTitles = null;

    private FamousListFragment famousFragment = null;
    private CultureCorridorFragment corridorFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, null);
            initTabTitles();
            Tools.getScreenInfo(getActivity());// 获取屏幕信息
        }
        initTabs();
        return rootView;
    }

    /**
     * Title order must match the order initTabs adds the fragments in, because the adapter pairs
     * titles and pages by position.
     */
    private void initTabTitles() {
        tabTitles = new ArrayList<String>();
        tabTitles.add("墨韵文化展");
        tabTitles.add("名家");
    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {
        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_content);

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the tabs keep their natural width and scroll when they do not fit.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabs.setTabTextColors(
                ContextCompat.getColor(getContext(), R.color.text_gray_3),
                ContextCompat.getColor(getContext(), R.color.white));

        fragmentList = new ArrayList<>();// 添加默认的第一个fragment
        famousFragment = new FamousListFragment();
        corridorFragment = new CultureCorridorFragment();
        fragmentList.add(corridorFragment);
        fragmentList.add(famousFragment);
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout builds its tabs from the adapter's titles.
        tabs.setupWithViewPager(viewPager);
    }
}
