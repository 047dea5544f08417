package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Article view: the article list and an article's page.
 */
public interface ArticleView extends BaseView {
    void onCallbackList(List<ArticleBean> articleBeans);

    void onCallbackInfo(String msg);


    void onFailed(String msg);
}
