/*
 * Binds ChooseCityActivity's title, back icon and three region ListViews from the source view.
 * Back-icon taps reach onClick through a debounced listener. unbind nulls all five fields and
 * detaches that listener, and it throws if called again.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    /**
     * Only the back icon has a listener, so it is the only view kept for unbind.
     */
    private View viewIbBack;

    public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description string is what appears in the error raised if ib_back is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three lists are bound without listeners, because the activity sets their item-click
        // handlers itself in initViews.
        target.lv_province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_province'", ListView.class);
        target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
        target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    }

    @Override
    public void unbind() {
        ChooseCityActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ib_back = null;
        target.lv_province = null;
        target.lv_city = null;
        target.lv_area = null;

        // Removing the listener drops the debounced callback's reference to the activity.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
    }
}
