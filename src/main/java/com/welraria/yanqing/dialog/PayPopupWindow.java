/*
 * Shows a full-width bottom popup with two payment rows and a close button, and turns each tap
 * into one call on the PayCallback given to setListener. The window is focusable,
 * outside-touchable and has a transparent background, so a touch outside closes it; none of the
 * three buttons dismisses it.
 */
package com.welraria.yanqing.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welraria.yanqing.R;

/**
 * Bottom popup for choosing the payment channel. It only reports the choice; the caller decides
 * when to dismiss it.
 */
public class PayPopupWindow extends PopupWindow {
    /**
     * Only one receiver at a time; each setListener call replaces the previous one.
     */
    private PayCallback listener;

    public PayPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_pay, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a touch outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View container = getContentView();
        // Taps made before setListener is called are dropped by the null checks, not queued.
        container.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onWechatPay();
            }
        });
        container.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAlipayPay();
            }
        });
        container.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClose comes only from the close button; a touch outside or the back key
                // dismisses the window without any callback.
                if (listener != null) listener.onClose();
            }
        });
    }

    public void setListener(PayCallback listener) {
        this.listener = listener;
    }

    public interface PayCallback {
        void onClose();

        void onWechatPay();

        void onAlipayPay();
    }
}
