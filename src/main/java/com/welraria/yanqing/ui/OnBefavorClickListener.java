package com.welraria.yanqing.ui;

/**
 * Receives the position of the clicked item.
 */
public interface OnBefavorClickListener {
    void onBefavorClick(int position);
}
