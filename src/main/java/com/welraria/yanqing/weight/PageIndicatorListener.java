/*
 * Builds pageCount dots in the indicator at construction and recolours them when a page is
 * selected. The constructor reads only the pager's current item. The dot count comes from
 * pageCount, not from the pager's adapter.
 */
package com.welraria.yanqing.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welraria.yanqing.R;

/**
 * Fills the indicator layout with one dot per page and marks the dot of the current page.
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    private Context context;
    private LinearLayout indicator;

    public PageIndicatorListener(Context context, ViewPager viewPager, LinearLayout indicator, int pageCount) {
        this.context = context;
        this.indicator = indicator;
        // Cleared first so that building again does not add to the old dots.
        indicator.removeAllViews();
        // Each dot is an 8 dp square with 4 dp on either side, so neighbouring dots sit 8 dp
        // apart.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        // Colours the dots for the page shown now.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own oval drawable on each call. On a square view it draws as a
            // circle; a position outside the dot range leaves every dot gray.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(context, i == position ? R.color.text_red : R.color.text_gray));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
