/*
 * Shows a full-screen share sheet over a dimmed background and slides its panel in and out. The
 * constructor builds the window without content, sets a screen-sized dimming bitmap as the
 * background and inflates the layout. showAtLocation and dismiss both run startSlideAnimation, and
 * the window really closes only when the exit slide ends. The two animating flags stop repeated
 * calls from starting a second slide of the same kind. The share buttons and the cancel text only
 * report to the ShareListener given to setListener.
 */
package com.welraria.yanqing.ui.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welraria.yanqing.R;

public class SharePopupWindow extends PopupWindow {
    private LinearLayout rootLayout;
    private Context context;
    private ShareListener listener;
    /**
     * Both flags are set when a slide starts and cleared in that slide's end listener.
     */
    private boolean enterAnimating;//进入动画执行中
    private boolean exitAnimating;//退出动画执行中

    public SharePopupWindow(Context context) {
        // No content view is passed here because initView sets one at the end of the constructor;
        // the last argument makes the window focusable.
        super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        setTouchable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);

        //background
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The bitmap is sized from the display's width and height and filled with a translucent
        // black, so it covers the whole screen behind the panel.
        Bitmap resBitmap = Bitmap.createBitmap(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight(), Bitmap.Config.ARGB_8888);
        resBitmap.eraseColor(Color.parseColor("#88000000"));
        Drawable bg = new BitmapDrawable(context.getResources(), resBitmap);

        setBackgroundDrawable(bg);
        initView();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Calling this again during the entry slide still shows the window, but it starts no
        // second slide.
        if (!enterAnimating) {
            enterAnimating = true;
            startSlideAnimation(rootLayout, 0.0f, 1.0f, 300, true);
        }
    }

    @Override
    public void dismiss() {

        // super.dismiss is not called here. The exit slide's end listener calls it, so the window
        // stays until the panel has slid away, and calls made during the exit are ignored.
        if (!exitAnimating) {
            exitAnimating = true;
            startSlideAnimation(rootLayout, 1.0f, 0.0f, 300, false);
        }

    }

    private void initView() {
        //获取View
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_share, null);
        setContentView(view);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_popup_root);
        ImageButton ib_wechat_share = (ImageButton) view.findViewById(R.id.ib_wechat_share);
        ImageButton ib_wechat_comment = (ImageButton) view.findViewById(R.id.ib_wechat_comment);
        ImageButton ib_qq = (ImageButton) view.findViewById(R.id.ib_qq);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        //实现和设置监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        ib_wechat_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener is called do nothing.
                if (listener != null) {
                    listener.onWechatShare();
                }
            }
        });
        ib_wechat_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWechatComment();
                }
            }
        });
        ib_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQqShare();
                }
            }
        });
        // Only reports the click to the listener; the window stays open unless the listener
        // dismisses it.
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * start slide animation
     *
     * @param target   view
     * @param start    start value
     * @param end      end value
     * @param duration duration
     * @param isShow   true when showing, false when dismissing
     */
    private void startSlideAnimation(final View target, float start, float end, int duration, final boolean isShow) {
        // Animates a fraction from start to end: at 0 the panel is moved down by its full height,
        // and at 1 it sits in its normal place.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                target.setPivotX(0f);
                target.setPivotY(target.getMeasuredHeight());
                // Example: a panel 400 px high at fraction 0.25 gets translationY (1 − 0.25) × 400
                // = 300, so it sits 300 px below its normal place.
                target.setTranslationY((1f - fraction) * target.getHeight());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    exitAnimating = false;
                    // Calls PopupWindow's own dismiss and skips the override, which would only
                    // start another exit slide.
                    SharePopupWindow.super.dismiss();
                } else {
                    enterAnimating = false;
                }
            }
        });
        animator.start();
    }

    public interface ShareListener {
        void onWechatShare();

        void onWechatComment();

        void onQqShare();

        void onDismiss();
    }
}
