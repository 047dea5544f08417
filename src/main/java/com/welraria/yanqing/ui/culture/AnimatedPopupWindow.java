/*
 * A PopupWindow whose content slides up from below when shown and slides back down before it is
 * really removed. Both directions run animateContent for 300 ms. The entering and exiting flags
 * ignore a repeat call in the same direction while its animation runs. The exit animation's end
 * listener is what finally calls the base dismiss.
 */
package com.welraria.yanqing.ui.culture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 动画弹窗
 *
 */
public class AnimatedPopupWindow extends PopupWindow {
    /**
     * Set while the slide-out runs; further dismiss calls do nothing until it ends and the window
     * is actually removed.
     */
    private boolean exiting = false;
    private boolean entering = false;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!entering) {
            entering = true;
            animateContent(getContentView(), 0f, 1f, 300, true);
        }
    }

    @Override
    public void dismiss() {
        if (!exiting) {
            exiting = true;
            // The window stays on screen for these 300 ms; only the end listener removes it.
            animateContent(getContentView(), 1f, 0f, 300, false);
        }
    }

    /**
     * 执行菜单内容动画
     */
    private void animateContent(final View content, float from, float to,
                                int duration, final boolean enter) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                content.setPivotX(0);
                content.setPivotY(content.getMeasuredHeight());// 设置定位点到底部
                // The offset shrinks as progress rises: with a height of 200, progress 0.25 gives
                // 150 px below its rest position and progress 1 gives 0.
                content.setTranslationY((1-progress)*content.getHeight());// 向上移动剩余y距离
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!enter) {
                    exiting = false;
                    // Calls PopupWindow's own dismiss directly, since this class's dismiss would
                    // only start another animation.
                    AnimatedPopupWindow.super.dismiss();
                }else {
                    entering = false;
                }
            }
        });
        animator.start();
    }

}
