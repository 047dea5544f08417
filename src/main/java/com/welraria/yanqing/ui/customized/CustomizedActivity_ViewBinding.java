/*
 * Connects CustomizedActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it in
 * the activity, and routes clicks on the back and share buttons to the activity's onClick. unbind
 * reverses this exactly once, clearing the fields and removing the two click listeners.
 */
package com.welraria.yanqing.ui.customized;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class CustomizedActivity_ViewBinding implements Unbinder {
  private CustomizedActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewIbBack;

  private View viewIbRight;

  public CustomizedActivity_ViewBinding(final CustomizedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click's
    // reset has run on the main thread, so a quick double tap does not run goBack or open the
    // popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
    viewIbRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleview_customized = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_customized'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizedActivity target = this.target;
    // Target is cleared first, so a second unbind fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.loadingLayout = null;
    target.iv_image = null;
    target.tv_count_down = null;
    target.tv_category_name = null;
    target.tv_activity_time = null;
    target.tv_info = null;
    target.ib_back = null;
    target.ib_right = null;
    target.recycleview_customized = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIbRight.setOnClickListener(null);
    viewIbRight = null;
  }
}
