/*
 * Connects EvaluateActivity's view fields to views found under the source view, and routes taps on
 * the back and submit views to the activity's onClick. Each lookup is required, so a layout that
 * lacks one of these ids fails here with the field name in the message, instead of leaving a null
 * field. unbind undoes the constructor: it nulls every field that was set and detaches both click
 * listeners.
 */
package com.welraria.yanqing.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Held apart from target.ib_back so that unbind can still reach the view to detach its listener
   * after the activity field has been nulled.
   */
  private View ibBackView;

  private View btnSubmitView;

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tag_flowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tag_flowlayout'", TagFlowLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.cb_chose = Utils.findRequiredViewAsType(source, R.id.cb_chose, "field 'cb_chose'", CheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is found once as a plain View and then cast, so the field and the listener share
    // one instance; a view of the wrong widget type fails in castView.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The back and submit listeners both call the same target.onClick, which must tell them apart
    // by the view it receives. The debouncing wrapper drops a repeat tap that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_evaluate_level = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_level, "field 'tv_evaluate_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.rating_bar = null;
    target.tag_flowlayout = null;
    target.et_comment = null;
    target.cb_chose = null;
    target.tv_title = null;
    target.ib_back = null;
    target.tv_evaluate_level = null;
    target.btn_submit = null;

    // The listener is cleared before the reference is dropped, so the view stops holding a
    // listener that points back at the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
