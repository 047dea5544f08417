package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Article view; implementers must match the spelling onCallbakList exactly.
 */
public interface ArticleView extends BaseView {
    void onCallbakList(List<ArticleBean> articleBeans);

    void onCallbackInfo(String msg);


    void onFailed(String msg);
}
