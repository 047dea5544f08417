/*
 * Connects SearchActivity's bound fields and click handler to its layout. The constructor finds
 * seven views in the root by id, and four of them (back, clear, search icon, classify button) get
 * debouncing listeners that call the activity's onClick(View). Those four are also held here so
 * unbind() can remove the listeners after the activity fields are nulled. unbind() may run once; a
 * second call throws IllegalStateException.
 */
package com.welraria.yanqing.ui.market;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check there relies on this.
   */
  private SearchActivity target;

  private View viewBack;

  private View viewClear;

  private View viewSearch;

  private View viewClassicfy;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw IllegalStateException with
    // the quoted field description, so the layout and the fields must change together.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rl_search_record = Utils.findRequiredViewAsType(source, R.id.rl_search_record, "field 'rl_search_record'", RelativeLayout.class);
    target.tag_flowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tag_flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    viewBack = view;
    // Every listener routes to the same onClick, which switches on the view id; the debouncing
    // wrapper ignores clicks arriving right after one is delivered, so a double tap on the search
    // icon starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ib_clear' and method 'onClick'");
    target.ib_clear = Utils.castView(view, R.id.ib_clear, "field 'ib_clear'", ImageButton.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_classicfy, "field 'btn_classicfy' and method 'onClick'");
    target.btn_classicfy = Utils.castView(view, R.id.btn_classicfy, "field 'btn_classicfy'", Button.class);
    viewClassicfy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local target copy keeps the activity reachable for these writes after this.target has
    // been cleared.
    target.et_search = null;
    target.rl_search_record = null;
    target.tag_flowlayout = null;
    target.ib_back = null;
    target.ib_clear = null;
    target.iv_search = null;
    target.btn_classicfy = null;

    // Detaching each listener drops the reference it captured to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    viewClear.setOnClickListener(null);
    viewClear = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    viewClassicfy.setOnClickListener(null);
    viewClassicfy = null;
  }
}
