/*
 * Fills ThemeDetailsActivity's annotated fields from the inflated layout and clears them again in
 * unbind. Each required lookup throws when an id is missing or the view has another type, so every
 * one of these ids must stay in the layout. The three clickable views are held in their own fields
 * so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.welraria.yanqing.ui.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds ten views into the activity. btn_goto, ib_back and ib_right call onClick(View).
 */
public class ThemeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind tests it to reject a second call.
   */
  private ThemeDetailsActivity target;

  /**
   * gotoView, backView and rightView hold the same views as btn_goto, ib_back and ib_right.
   */
  private View gotoView;

  private View backView;

  private View rightView;

  @UiThread
  public ThemeDetailsActivity_ViewBinding(final ThemeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_big_image = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'iv_big_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", TextView.class);
    target.lv_works = Utils.findRequiredViewAsType(source, R.id.lv_works, "field 'lv_works'", RecyclerView.class);
    // Looked up once as a View so one reference is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_goto, "field 'btn_goto' and method 'onClick'");
    target.btn_goto = Utils.castView(view, R.id.btn_goto, "field 'btn_goto'", Button.class);
    gotoView = view;
    // The debouncing wrapper passes the click to target.onClick, whose switch tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup order only decides which missing id is reported first, since the first failing
    // lookup throws.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.ib_right, "field 'ib_right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ThemeDetailsActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_big_image = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_brief = null;
    target.lv_works = null;
    target.btn_goto = null;
    target.loadingLayout = null;
    target.ib_back = null;
    target.ib_right = null;

    // Clearing the listeners drops the references they hold to the activity.
    gotoView.setOnClickListener(null);
    gotoView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
