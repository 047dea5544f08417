/*
 * Binds the workshop screen's views into a WorkShopActivity and sends six of them to its onClick.
 * The constructor finds each view by id under the source view, casts it to the field's type and
 * stores it in the target. The follow, sort, price sort, layout switch, back and details views
 * also get a debouncing click listener and are kept in fields. unbind runs once: it sets every
 * bound field of the target to null and removes the six listeners, and a second call throws.
 */
package com.welraria.yanqing.ui.workshop;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkShopActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value tells a later unbind that the bindings are already released.
     */
    private WorkShopActivity target;
    /**
     * The six click views are kept only so unbind can remove their listeners.
     */
    private View switchListView;
    private View followView;
    private View sortView;
    private View priceSortView;
    private View backView;
    private View detailsView;

    public WorkShopActivity_ViewBinding(final WorkShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        followView = view;
        // Each debouncing listener drops quick repeat clicks and passes the view to
        // target.onClick, whose switch on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        // Views without a click handler are found and cast in one call and need no stored view.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", TextView.class);
        target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onClick'");
        target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        // The price sort view is bound like the others; its handler in the activity flips the
        // price direction.
        view = Utils.findRequiredView(source, R.id.tv_price_sort, "field 'tv_price_sort' and method 'onClick'");
        target.tv_price_sort = Utils.castView(view, R.id.tv_price_sort, "field 'tv_price_sort'", TextView.class);
        priceSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
        // The switch button is cast to ImageButton to match its field in the activity, while the
        // back view is cast to ImageView.
        view = Utils.findRequiredView(source, R.id.ib_switch_list, "field 'ib_switch_list' and method 'onClick'");
        target.ib_switch_list = Utils.castView(view, R.id.ib_switch_list, "field 'ib_switch_list'", ImageButton.class);
        switchListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        // These field names differ from their ids: rv_list fills recycle_goods and appbar fills
        // appbar_layout.
        target.recycle_goods = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycle_goods'", RecyclerView.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar_layout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_details, "field 'tv_details' and method 'onClick'");
        target.tv_details = Utils.castView(view, R.id.tv_details, "field 'tv_details'", TextView.class);
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
    }

    @Override
    public void unbind() {
        WorkShopActivity target = this.target;
        // The target is read and cleared first, so a repeated unbind throws instead of touching an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity no longer holds the views once the
        // bindings are released.
        target.tv_follow = null;
        target.tv_title = null;
        target.civ_head_img = null;
        target.tv_shop_name = null;
        target.tv_address = null;
        target.tv_brief = null;
        target.tv_feature = null;
        target.tv_goods_num = null;
        target.tv_fans_num = null;
        target.tv_sort = null;
        target.tv_price_sort = null;
        target.iv_price_sort = null;
        target.ib_switch_list = null;
        target.recycle_goods = null;
        target.appbar_layout = null;
        target.ib_back = null;
        target.tv_details = null;

        // Removing the listeners drops the views' references to the anonymous classes that capture
        // the activity.
        switchListView.setOnClickListener(null);
        switchListView = null;

        followView.setOnClickListener(null);
        followView = null;

        sortView.setOnClickListener(null);
        sortView = null;

        priceSortView.setOnClickListener(null);
        priceSortView = null;

        backView.setOnClickListener(null);
        backView = null;

        detailsView.setOnClickListener(null);
        detailsView = null;
    }
}
