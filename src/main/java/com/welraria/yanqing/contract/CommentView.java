package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommentBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Comment view; comment lists and tags arrive separately, and onSucess carries no data.
 */
public interface CommentView extends BaseView {
    void onCallbackCommentList(List<CommentBean> commentBeans);

    void onCallbackCommentTags(List<String> tags);

    void onSucess();

    void onFailed(String msg);
}
