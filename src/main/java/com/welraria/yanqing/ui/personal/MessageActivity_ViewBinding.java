/*
 * Binds MessageActivity's title and back views by id and sends taps on the back button to the
 * activity's onClick. unbind clears the fields and the listener, and it throws if called a second
 * time.
 */
package com.welraria.yanqing.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View backView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // If the layout has no ib_back, this throws with the field and method named in the message
    // instead of leaving the field null.
    View backView = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(backView, R.id.ib_back, "field 'ib_back'", ImageView.class);
    // Stored so that unbind can detach the listener later.
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captured
    // the activity.
    backView.setOnClickListener(null);
    backView = null;

  }
}
