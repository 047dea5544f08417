package com.welraria.yanqing.mvp.view;

import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.mvp.presenter.BasePresenter;

/**
 * Screen with a presenter. The presenter comes from the class's RequiresPresenter on first use and
 * is destroyed with the screen.
 */
public abstract class AbstractMvpActivitiy<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {
    private P mvpPresenter;

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mvpPresenter == null) {
            mvpPresenter = BasePresenter.create((V) this);
        }
        return mvpPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroyPresenter();
        }
    }
}
