package com.welraria.yanqing.mvp.presenter;

import com.welraria.yanqing.api2.RequestManager;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.BaseView;

/**
 * A presenter reports to one view. Every request it starts goes into mRxManager, and
 * onDestroyPresenter drops them all when the screen goes away.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected RequestManager mRxManager = new RequestManager();

    private V mvpView;

    /**
     * Builds the presenter named by the view class's RequiresPresenter and gives it the view.
     */
    @SuppressWarnings("unchecked")
    public static <V extends BaseView, P extends BasePresenter<V>> P create(V view) {
        RequiresPresenter requires = view.getClass().getAnnotation(RequiresPresenter.class);
        Class<?> type = requires.value() != BasePresenter.class ? requires.value() : requires.presenter();
        try {
            BasePresenter<V> presenter = (BasePresenter<V>) type.newInstance();
            presenter.mvpView = view;
            return (P) presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public V getMvpView() {
        return mvpView;
    }

    public void onDestroyPresenter() {
        mRxManager.unSubscribe();
    }
}
