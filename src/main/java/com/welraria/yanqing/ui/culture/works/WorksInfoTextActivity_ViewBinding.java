/*
 * Wires WorksInfoTextActivity to its layout. The constructor finds each view by id inside source
 * and stores it in the activity's matching field. For the seven clickable views it also attaches a
 * listener that forwards to the activity's onClick. unbind undoes both steps and may run only once
 * per binder; the binder keeps its own references to the clickable views because it clears the
 * activity's fields before it removes the listeners.
 */
package com.welraria.yanqing.ui.culture.works;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welraria.yanqing.R;

public class WorksInfoTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private WorksInfoTextActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach each view to remove its
   * listener after those fields are nulled.
   */
  private View viewTvBuy;

  private View viewTvInk;

  private View viewTvPaper;

  private View viewTvInkstone;

  private View viewTvSuit;

  private View viewTvPen;

  private View viewIbBack;

  public WorksInfoTextActivity_ViewBinding(final WorksInfoTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type, so the layout and these fields must stay in step.
    target.tv_works_name = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tv_works_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Clickable views are found untyped first so the same View can be both cast into the field and
    // given the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    viewTvBuy = view;
    // The debouncing listener drops a click that arrives too soon after another, so quick double
    // taps do not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven views share this one onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ink, "field 'tv_ink' and method 'onClick'");
    target.tv_ink = Utils.castView(view, R.id.tv_ink, "field 'tv_ink'", TextView.class);
    viewTvInk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper, "field 'tv_paper' and method 'onClick'");
    target.tv_paper = Utils.castView(view, R.id.tv_paper, "field 'tv_paper'", TextView.class);
    viewTvPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inkstone, "field 'tv_inkstone' and method 'onClick'");
    target.tv_inkstone = Utils.castView(view, R.id.tv_inkstone, "field 'tv_inkstone'", TextView.class);
    viewTvInkstone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suit, "field 'tv_suit' and method 'onClick'");
    target.tv_suit = Utils.castView(view, R.id.tv_suit, "field 'tv_suit'", TextView.class);
    viewTvSuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pen, "field 'tv_pen' and method 'onClick'");
    target.tv_pen = Utils.castView(view, R.id.tv_pen, "field 'tv_pen'", TextView.class);
    viewTvPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ib_back is cast to ImageButton rather than TextView, matching its field type.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorksInfoTextActivity target = this.target;
    // A second call throws instead of passing silently, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_works_name = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_buy = null;
    target.tv_ink = null;
    target.tv_paper = null;
    target.tv_inkstone = null;
    target.tv_suit = null;
    target.tv_pen = null;
    target.ib_back = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvInk.setOnClickListener(null);
    viewTvInk = null;
    viewTvPaper.setOnClickListener(null);
    viewTvPaper = null;
    viewTvInkstone.setOnClickListener(null);
    viewTvInkstone = null;
    viewTvSuit.setOnClickListener(null);
    viewTvSuit = null;
    viewTvPen.setOnClickListener(null);
    viewTvPen = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
