package com.welraria.yanqing.ui;

/**
 * Receives the id of the user on the row whose follow button was clicked.
 */
public interface OnBefavorClickListener {
    void onBefavorClick(int id);
}
