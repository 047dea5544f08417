/*
 * Binds CommentListActivity's list, input box and two buttons to its fields. Taps on the back and
 * send buttons go to its single onClick, which tells them apart by view id. The constructor fails
 * if any view is missing or of the wrong type. unbind clears all four fields and both listeners,
 * and throws if it is called again.
 */
package com.welraria.yanqing.ui.culture.works;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * ibBackView and sendView are kept only so that unbind can detach their listeners.
   */
  private View ibBackView;

  private View sendView;

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Bound to the id rv_list, while the field itself is named lv_comment.
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'lv_comment'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    sendView = view;
    // Same debounced routing as the back button; onClick separates the two by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Guards against a second unbind, because the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_comment = null;
    target.et_input = null;
    target.ib_back = null;
    target.btn_send = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
