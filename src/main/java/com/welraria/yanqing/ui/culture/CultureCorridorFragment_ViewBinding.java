/*
 * Butter Knife binding for CultureCorridorFragment: the constructor finds each @BindView id in the
 * source view and assigns it to the matching field, and unbind sets all of them back to null.
 * findRequiredViewAsType throws if an id is missing or its view has another class, and names the
 * field in the message. unbind works only once; a second call throws IllegalStateException because
 * target has already been cleared.
 */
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

    target.swipe_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
    target.loadingLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.banner_guide_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner_guide_view, "field 'banner_guide_view'", BGABanner.class);
    // The layout id rv_list is bound to the field rv_culture; the names differ, but the id must
    // match the @BindView on that field.
    target.rv_culture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_culture'", RecyclerView.class);
    target.indicator_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicator_layout'", LinearLayout.class);
    target.vp_vrcontent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_vrcontent, "field 'vp_vrcontent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CultureCorridorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches a repeated unbind.
    this.target = null;

    target.swipe_content = null;
    target.loadingLayout = null;
    target.banner_guide_view = null;
    target.rv_culture = null;
    target.indicator_layout = null;
    target.vp_vrcontent = null;
  }
}
