/*
 * Lists the comments on one work page by page and posts new ones. The user and work ids come from
 * the launching intent. loadComments shows a progress dialog and asks the presenter for the
 * current page; the answer arrives in onCallbackCommentList or onFailed. The adapter's load-more
 * listener advances page before each request, and the callbacks use page to decide whether to
 * replace the list, append to it or end it.
 */
package com.welraria.yanqing.ui.culture.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.workshop.WorksCommentAdapter;
import com.welraria.yanqing.contract.CommentView;
import com.welraria.yanqing.entity.CommentBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.CommentPresenter;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

@RequiresPresenter(value = CommentPresenter.class)
public class CommentListActivity extends AbstractMvpActivitiy<CommentView, CommentPresenter> implements CommentView {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.rv_list)
    RecyclerView lv_comment;
    @BindView(R.id.ib_back)
    ImageButton ib_back;

    private Intent intent = null;
    private WorksCommentAdapter adapter = null;
    private int uid = 0;
    private int worksId = 0;
    /**
     * The 1-based page of the latest request. Load-more raises it before asking, and onFailed
     * lowers it again when that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        intent = getIntent();
        uid = intent.getExtras().getInt("uid");
        worksId = intent.getExtras().getInt("id");
        initList();
        // The first request is for page 1, which fills the list through setNewData.
        loadComments();

    }

    private void loadComments() {
        showCancelableProgressDialog("loading..");
        getMvpPresenter().getWorkCommentList(uid, worksId, page);
    }

    private void initList() {
        adapter = new WorksCommentAdapter(R.layout.item_works_comment);
        lv_comment.setAdapter(adapter);
        lv_comment.setLayoutManager(new LinearLayoutManager(this));
        // Passing the RecyclerView lets the adapter notice a scroll to the end and call this
        // listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before loading so that onCallbackCommentList sees the page being fetched,
                // for example 2 on the first scroll to the bottom.
                page++;
                loadComments();
            }
        }, lv_comment);
    }

    @Override
    public void onCallbackCommentList(List<CommentBean> commentList) {
        dismissProgressDialog();
        // A null or empty page 1 leaves the list as it is; only a later empty page closes the
        // load-more footer.
        if (commentList != null && commentList.size() > 0) {
            if (page == 1) {
                // 下拉刷新
                adapter.setNewData(commentList);
            } else {
                // 加载下一页
                adapter.addData(commentList);
                adapter.loadMoreComplete();
            }
        } else {
            if (page > 1) {
                // Marks the end so the adapter stops requesting further pages.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onSuccess() {
        // Clears the typed text once the presenter reports that the comment was posted.
        et_input.getText().clear();
        dismissProgressDialog();
        showToast("发表成功,待通过审核后显示");
    }

    @Override
    public void onFailed(String message) {
        dismissProgressDialog();
        // A failed next page steps page back; a tap on the footer asks for it again.
        if (adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
        showToast(message);
    }

    @OnClick({R.id.ib_back, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String comment = et_input.getText().toString();
                // The text is sent unchanged, and only when Tools.isNull(comment) is false.
                if (!Tools.isNull(comment)) {
                    getMvpPresenter().addWorkComment(uid, worksId, comment);
                }
                break;
            case R.id.ib_back:
                finishFadeOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishFadeOut();
    }

    /**
     * Required by CommentView; this screen does not use tag lists.
     */
    @Override
    public void onCallbackCommentTags(List<String> tagList) {

    }
}
