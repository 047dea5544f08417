package com.welraria.yanqing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Small dialog that shows one message, such as a hint or an error. It closes when the user taps
 * outside it or presses back. One dialog is kept per screen.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private Context mContext;
    private TextView tv_message;

    public static LoadingDialog getInstance(Context context) {
        if (instance == null || instance.mContext != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    private LoadingDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv_message = new TextView(context);
        tv_message.setGravity(Gravity.CENTER);
        tv_message.setPadding(padding, padding, padding, padding);
        setContentView(tv_message);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public LoadingDialog setMessage(String message) {
        tv_message.setText(message);
        return this;
    }
}
