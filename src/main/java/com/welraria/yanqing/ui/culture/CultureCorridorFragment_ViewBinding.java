package com.welraria.yanqing.ui.culture;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class CultureCorridorFragment_ViewBinding implements Unbinder {
  private CultureCorridorFragment target;

  public CultureCorridorFragment_ViewBinding(CultureCorridorFragment target, View source) {
    this.target = target;

    target.swipe_content = butterknife.a.b_2.a(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    target.loadingLayout = butterknife.a.b_2.a(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.banner_guide_view = butterknife.a.b_2.a(source, R.id.banner_guide_view, "field 'banner_guide_view'", BGABanner.class);
    // The field rv_culture is paired with R.id.rv_list, so a rename on either side must keep this
    // pairing.
    target.rv_culture = butterknife.a.b_2.a(source, R.id.rv_list, "field 'rv_culture'", RecyclerView.class);
    target.indicator_layout = butterknife.a.b_2.a(source, R.id.indicator_layout, "field 'indicator_layout'", LinearLayout.class);
    target.vp_vrcontent = butterknife.a.b_2.a(source, R.id.vp_vrcontent, "field 'vp_vrcontent'", ViewPager.class);
  }
}
