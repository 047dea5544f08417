package com.welraria.yanqing.mvp.view;

import android.os.Bundle;

import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.ui.base.BaseFragment;

/**
 * Fragment with a presenter, made from the class's RequiresPresenter on first use and destroyed
 * with the fragment. The arguments are handed to readArguments in onCreate, and initData runs on
 * the lazy load, when the fragment is first shown with a view.
 */
public abstract class MvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {
    private P mvpPresenter;

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mvpPresenter == null) {
            mvpPresenter = BasePresenter.create((V) this);
        }
        return mvpPresenter;
    }

    public P getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    public void readArguments(Bundle args) {
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroyPresenter();
        }
    }
}
