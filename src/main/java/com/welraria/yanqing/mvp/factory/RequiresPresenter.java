package com.welraria.yanqing.mvp.factory;

import com.welraria.yanqing.mvp.presenter.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter a screen creates. Screens give it as value or as presenter; whichever is not
 * BasePresenter is used.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends BasePresenter> value() default BasePresenter.class;

    Class<? extends BasePresenter> presenter() default BasePresenter.class;
}
