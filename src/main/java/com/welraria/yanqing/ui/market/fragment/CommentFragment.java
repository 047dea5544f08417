/*
 * Shows a paged list of comments and a set of tag chips for one target, given as an id plus a type
 * that is "commodity" unless setTarget changes it. onCreateView inflates and prepares the views
 * once, and onActivityCreated asks the presenter for the first page. The presenter answers through
 * onCallbackCommentTags, onCallbackCommentList or onFailed. The page field is shared by these
 * paths: load-more raises it before a request, a failure lowers it again, and reload sets it back
 * to 1.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.CommentAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CommentView;
import com.welraria.yanqing.entity.CommentBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.market.CommentPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.share.ShareActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

@RequiresPresenter(CommentPresenter.class)
public class CommentFragment extends MvpFragment<CommentView, CommentPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, CommentView {

    private View rootView = null;

    private CommentAdapter commentAdapter = null;

    /**
     * One-based page number sent with each request, and also read by the list callback to tell an
     * empty first page (empty state) from an exhausted later page (end footer).
     */
    private int page = 1;

    @BindView(R.id.rv_list)
    RecyclerView recycleview_comment;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tag_flowlayout;


    /**
     * Id of the signed-in user, read once when the view is first created, sent with each request
     * and passed as the "uid" extra to ShareActivity.
     */
    private int userId = 0;

    private int targetId;
    private String targetType = "commodity";

    /**
     * Must be called before onActivityCreated, because the first request reads these fields then;
     * otherwise targetId stays 0.
     */
    public void setTarget(int targetId, String targetType) {
        this.targetId = targetId;
        this.targetType = targetType;
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so binding, reading the user id and
        // setting up the adapter happen only on the first call, and later calls return the same
        // view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_comment, null);
            ButterKnife.bind(this, rootView);

            userId = UserManager.getInstance().getUserId(YQApp.getContext());
            initViews();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle saveInstance) {
        super.onActivityCreated(saveInstance);
        loadComments();
    }


    private void loadComments() {
        getPresenter().getComment(userId, targetId, targetType, page, 1);
    }

    private void initViews() {
        // The loading state stays until the first callback replaces it with success, empty or
        // error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        commentAdapter = new CommentAdapter(R.layout.item_comment);
        recycleview_comment.setAdapter(commentAdapter);
        recycleview_comment.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onHeadImageClick(final int commenterId) {
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("id", commenterId);
                startActivity(intent);


            }
        });
        // Registers this fragment so that reaching the end of the list calls onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, recycleview_comment);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The adapter is emptied before the request so that a fresh first page is not
                // appended after old rows.
                page = 1;
                clearComments();
                loadComments();
            }
        });


    }

    @Override
    public void onCallbackCommentTags(List<String> tagList) {
        // A null or empty tag list hides the flow layout; otherwise each tag is inflated from the
        // tag layout as its own TextView.
        if (tagList != null && tagList.size() > 0) {
            tag_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag, tag_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }else{
            tag_flowlayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCallbackCommentList(List<CommentBean> commentList) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // The load-more footer leaves its loading state on every result. For example, an empty
        // result on page 3 ends paging, while an empty page 1 shows the empty state instead.
        commentAdapter.loadMoreComplete();
        if (commentList != null && commentList.size() > 0) {
            commentAdapter.addData(commentList);
        } else {
            if (page > 1) {
                commentAdapter.loadMoreEnd();
            } else {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }


    @Override
    public void onFailed(String reason) {
        hideLoading();
        Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
        // A failed next page is asked again: its footer offers the retry.
        if (page > 1) {
            page--;
            commentAdapter.loadMoreFail();
        }
        // Only a reason containing this marker text switches to the error state, whose reload
        // starts again from page 1; other failures keep the current layout state.
        if (reason.contains("错误,异常")) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    private void clearComments() {
        // The adapter's own list is cleared in place and all rows are refreshed; the page is left
        // alone, because callers reset it themselves.
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onFailed steps it back if the request fails.
        page++;
        loadComments();
    }


}
