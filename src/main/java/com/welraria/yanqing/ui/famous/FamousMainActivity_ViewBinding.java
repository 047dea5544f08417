/*
 * Attaches FamousMainActivity's view fields to views found by id under a source view and sends
 * clicks on the follow, back and info views to its onClick. Each lookup requires the view to exist
 * with the expected type. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears the activity's view fields, and a second call throws because target is
 * already null.
 */
package com.welraria.yanqing.ui.famous;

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

public class FamousMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a null value means the bindings are cleared.
   */
  private FamousMainActivity target;

  /**
   * The follow, back and info views are kept only so that unbind can remove their click listeners.
   */
  private View followView;

  private View backView;

  private View gotoInfoView;

  public FamousMainActivity_ViewBinding(final FamousMainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A single lookup supplies both the typed field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    followView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.recycleview_works = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recycleview_works'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_info, "field 'iv_goto_info' and method 'onClick'");
    target.iv_goto_info = Utils.castView(view, R.id.iv_goto_info, "field 'iv_goto_info'", ImageView.class);
    gotoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FamousMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_follow = null;
    target.civ_head_img = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_feature = null;
    target.tv_goods_num = null;
    target.tv_fans_num = null;
    target.recycleview_works = null;
    target.appbar = null;
    target.ib_back = null;
    target.iv_goto_info = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    gotoInfoView.setOnClickListener(null);
    gotoInfoView = null;
  }
}
