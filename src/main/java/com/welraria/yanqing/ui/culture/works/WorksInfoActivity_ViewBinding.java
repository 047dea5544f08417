/*
 * Binds WorksInfoActivity's image, three text views and four image buttons to its fields, and
 * sends taps on the more, back, talk and info buttons to its onClick. Each clickable view is
 * looked up once, cast to ImageButton, stored and given a debouncing listener. The views that are
 * not clickable are found and type-checked in one step. unbind nulls every field, detaches all
 * four listeners and throws if it runs a second time.
 */
package com.welraria.yanqing.ui.culture.works;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class WorksInfoActivity_ViewBinding implements Unbinder {
  private WorksInfoActivity target;

  /**
   * moreView, backView, talkView and infoView hold the clickable views so that unbind can remove
   * their listeners.
   */
  private View moreView;

  private View backView;

  private View talkView;

  private View infoView;

  public WorksInfoActivity_ViewBinding(final WorksInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ib_more' and method 'onClick'");
    // castView checks that the found view really is an ImageButton before assigning it.
    target.ib_more = Utils.castView(view, R.id.ib_more, "field 'ib_more'", ImageButton.class);
    moreView = view;
    // Debounced, so a rapid double tap on the more button counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.iv_big_image = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'iv_big_image'", ImageView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_works_name = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tv_works_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_talk, "field 'ib_talk' and method 'onClick'");
    target.ib_talk = Utils.castView(view, R.id.ib_talk, "field 'ib_talk'", ImageButton.class);
    talkView = view;
    // The talk and info buttons route to the same onClick, which opens the comment screen or the
    // text screen depending on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_info, "field 'ib_info' and method 'onClick'");
    target.ib_info = Utils.castView(view, R.id.ib_info, "field 'ib_info'", ImageButton.class);
    infoView = view;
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
    WorksInfoActivity target = this.target;
    // Copying the target to a local and nulling the field first makes any later unbind fail this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_more = null;
    target.iv_big_image = null;
    target.tv_creator = null;
    target.tv_size = null;
    target.tv_works_name = null;
    target.ib_back = null;
    target.ib_talk = null;
    target.ib_info = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
