/*
 * Attaches six views of FamousSpecialListActivity to its fields and the back button's click to its
 * onClick, and detaches them again in unbind. Each lookup throws if the layout lacks the id or the
 * view has another type, so a layout change must keep all six ids. Clicks on ib_back pass through
 * a debouncing listener to target.onClick.
 */
package com.welraria.yanqing.ui.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.weavey.loading.lib.LoadingLayout;

public class FamousSpecialListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private FamousSpecialListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's field is
   * nulled.
   */
  private View backView;

  @UiThread
  public FamousSpecialListActivity_ViewBinding(final FamousSpecialListActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Found as a plain View first so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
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
    FamousSpecialListActivity target = this.target;
    // A second unbind fails rather than touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContent = null;
    target.loadingLayout = null;
    target.et_input = null;
    target.lv_list = null;
    target.tv_title = null;
    target.ib_back = null;

    // Removing the listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
