/*
 * Binds ClassicfyActivity's views from a source view into its fields and sends clicks on the
 * search field and the back button to activity.onClick. unbind undoes all of it: it clears the
 * fields and removes the two click listeners.
 */
package com.welraria.yanqing.ui.market;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicfyActivity_ViewBinding implements Unbinder{
    private ClassicfyActivity activity;
    private View etSearchView;
    private View ibBackView;

    /**
     * Each findRequired call throws if the id is missing from source or has the wrong type. The
     * description string only names the field or method in that error message.
     */
    public ClassicfyActivity_ViewBinding(final ClassicfyActivity activity, View source) {
        this.activity = activity;
        this.activity.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
        this.activity.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
        // Kept so that unbind can detach the listener after the activity's field has been cleared.
        etSearchView=view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the search
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        this.activity.ib_back = Utils.castView(view2, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        // Kept for unbind, like etSearchView.
        ibBackView=view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        this.activity.lv_classic = Utils.findRequiredViewAsType(source, R.id.lv_classic, "field 'lv_classic'", ListView.class);
        this.activity.recycle_classicfy = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'recycle_classicfy'", ListView.class);
    }

    @Override
    public void unbind() {
        ClassicfyActivity activity = this.activity;
        // A second unbind throws, because the first one nulled activity.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.loadingLayout = null;
        activity.et_search = null;
        activity.ib_back = null;
        activity.lv_classic = null;
        activity.recycle_classicfy = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        etSearchView.setOnClickListener(null);
        etSearchView = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
