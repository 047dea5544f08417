/*
 * Shows a full-width bottom popup with camera, album and cancel rows and turns each tap into one
 * call on the PhotoCallback given to setListener. The window is focusable, outside-touchable and
 * has a transparent background, so a touch outside closes it; none of the three rows dismisses it.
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
 * Bottom popup offering camera, album or cancel. It only reports the choice; the caller decides
 * when to dismiss it.
 */
public class PhotoPopupWindow extends PopupWindow {
    /**
     * Only one receiver at a time; each setListener call replaces the previous one.
     */
    private PhotoCallback listener;

    public PhotoPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a touch outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View container = getContentView();
        // Taps made before setListener is called are dropped by the null checks, not queued.
        container.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCamera();
            }
        });
        container.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPhoto();
            }
        });
        container.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel comes only from the cancel row; a touch outside or the back key
                // dismisses the window without any callback.
                if (listener != null) listener.onCancel();
            }
        });
    }

    public void setListener(PhotoCallback listener) {
        this.listener = listener;
    }

    public interface PhotoCallback {
        void onCamera();

        void onPhoto();

        void onCancel();
    }
}
