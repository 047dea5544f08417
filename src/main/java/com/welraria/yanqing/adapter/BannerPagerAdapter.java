/*
 * Pages a fixed list of prebuilt views: each page object is the view itself, added to the pager's
 * container when instantiated and removed when destroyed.
 */
package com.welraria.yanqing.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<View> views;

    public BannerPagerAdapter(List<View> views){
         this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        if (views!=null)
            return views.size();
        return  0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
