package com.welraria.yanqing.mvp.view;

/**
 * Marker for the contract views a presenter reports to.
 */
public interface BaseView {
}
