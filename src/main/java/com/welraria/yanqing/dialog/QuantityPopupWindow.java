/*
 * Shows a full-screen popup for picking a quantity. It displays an image and a price, and its
 * minus and plus controls keep the count as text in quantityView. Opening slides the root layout
 * up from the bottom over 300 ms, and dismiss slides it down before the real PopupWindow dismissal
 * runs. The flags entering and exiting stop a second show or dismiss from starting an overlapping
 * animation while one is running. Confirm and close only report to the QuantityListener; closing
 * the window is left to the listener or to a tap on the backdrop.
 */
package com.welraria.yanqing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;

/**
 * Each popup is built for one image and price given to the constructor. Those values are not
 * changed afterwards.
 */
public class QuantityPopupWindow extends PopupWindow {
    
    private Context context;
    private LinearLayout rootLayout;
    
    private double price;
    /**
     * Set only when confirm is pressed, from the text shown. Before that it stays 0, even though
     * the view starts at "1".
     */
    private int quantity = 0;
    private String imageUrl;
    
    /**
     * True while the slide-in runs. Cleared in onAnimationEnd so that a later showAtLocation can
     * animate again.
     */
    private boolean entering;
    /**
     * True from the first dismiss call until the slide-out ends. Extra dismiss calls in between do
     * nothing.
     */
    private boolean exiting;
    private QuantityListener listener;
    
    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }
    
    public QuantityPopupWindow(Context context, String imageUrl, double price) {
        // No content view is passed here; initViews sets it. The last argument makes the window
        // focusable, and MATCH_PARENT sizes let the container cover the screen as a tap target.
        super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.price = price;
        this.imageUrl = imageUrl;
        setTouchable(true);
        setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen edges. This matters while the
        // layout is translated down during the slide.
        setClippingEnabled(false);
        initViews();
    }
    
    private TextView quantityView;
    
    private void initViews() {
        View container = LayoutInflater.from(context).inflate(R.layout.popwindow_quantity, null);
        setContentView(container);
        
        rootLayout = (LinearLayout) container.findViewById(R.id.ll_popup_root);
        ImageView imageView = (ImageView) container.findViewById(R.id.iv_image);
        TextView priceView = (TextView) container.findViewById(R.id.tv_price);
        ImageButton btnClose = (ImageButton) container.findViewById(R.id.ib_dismiss);
        TextView tvReduce = (TextView) container.findViewById(R.id.tv_reduce);
        TextView tvAdd = (TextView) container.findViewById(R.id.tv_add);
        Button btnConfirm = (Button) container.findViewById(R.id.btn_confirm);
        quantityView = (TextView) container.findViewById(R.id.et_quantity);
        
        // The image is loaded with the application context, not the context passed in, through
        // YQApp's disk-cache loader.
        YQApp.loadImageDiskCache(YQApp.getContext(), imageUrl, imageView);
        // The price is a double concatenated as is. For example, 12.5 shows "¥12.5" and 10 shows
        // "¥10.0", with no currency formatting.
        priceView.setText("¥" + price);
        quantityView.setText("1");
        
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the view's text on every tap, so that text must
                // always parse as an int.
                String s = quantityView.getText().toString();
                int quantity = Integer.parseInt(s);
                // The count stops at 1. At "1" a tap leaves the text unchanged, and at "3" it
                // becomes "2".
                if (quantity > 1) quantityView.setText("" + (quantity - 1));
            }
        });
        
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = quantityView.getText().toString();
                int quantity = Integer.parseInt(s);
                // There is no upper bound. Each tap adds one to whatever the text holds.
                quantityView.setText("" + (quantity + 1));
            }
        });
        
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = quantityView.getText().toString();
                // Stores the parsed count in the field before notifying. The popup stays open
                // until something calls dismiss.
                quantity = Integer.parseInt(s);
                if (null != listener) listener.onConfirm(quantity);
            }
        });
        
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener. The window itself stays open.
                if (null != listener) listener.onCancel();
            }
        });
        
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the container that no child consumes starts the animated dismiss. The
                // isShowing check avoids animating a window that is not displayed.
                if (isShowing()) dismiss();
            }
        });
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The window is shown right away. Only the slide-in is skipped if one is already running.
        if (!entering) {
            entering = true;
            animateSlide(rootLayout, 0, 1, 300, true);
        }
    }
    
    // The window is only really dismissed once the slide-out animation has ended.
    @Override
    public void dismiss() {
        // Returns without closing anything. The real dismissal happens when the animation ends,
        // and a second call during the slide-out is ignored.
        if (!exiting) {
            exiting = true;
            animateSlide(rootLayout, 1, 0, 300, false);
        }
    }
    
    /**
     * The entering parameter hides the field of the same name. Inside the listener, the bare name
     * means this parameter, and the field is reached through QuantityPopupWindow.this.
     */
    private void animateSlide(final View view, float start, float end, int duration, final boolean entering) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                view.setPivotX(0);
                view.setPivotY(view.getMeasuredHeight());
                // The offset is the view height times (1 - ratio). With a height of 600, ratio 0
                // gives 600 (fully below), 0.25 gives 450, and 1 gives 0 (in place).
                view.setTranslationY(view.getHeight() * (1 - ratio));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Slide-out finished: the flag is reset so that the next dismiss can animate
                // again.
                if (!entering) {
                    exiting = false;
                    // Calls PopupWindow's own dismiss. Calling this.dismiss would go through the
                    // override and start another slide-out.
                    QuantityPopupWindow.super.dismiss();
                } else {
                    QuantityPopupWindow.this.entering = false;
                }
            }
        });
        animator.start();
    }
    
    
    /**
     * Implemented by the caller. onConfirm receives a count of at least 1 parsed from the view,
     * and onCancel comes from the close button.
     */
    public interface QuantityListener {
        void onConfirm(int quantity);
        
        void onCancel();
    }
}
