package com.welraria.yanqing.contract;

import com.welraria.yanqing.entity.CommentBean;
import com.welraria.yanqing.mvp.view.BaseView;

import java.util.List;

/**
 * Comment view; comment lists and tags arrive separately, and onSuccess carries no data.
 */
public interface CommentView extends BaseView {
    void onCallbackCommentList(List<CommentBean> commentBeans);

    void onCallbackCommentTags(List<String> tags);

    void onSuccess();

    void onFailed(String msg);
}
