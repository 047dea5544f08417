/*
 * Profile screen listing a user's posts. It shows a header with avatar, counts, nickname and
 * level, and a paged list filled by the presenter's getUserDynamic. The "id" extra picks whose
 * posts load; a non-positive id loads the viewer's own. Load-more, load failure and the return
 * from publishing all share the page counter. Follow and delete go through followUser and
 * deleteDynamic, and results come back through the ShareView callbacks.
 */
package com.welraria.yanqing.ui.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.ShareDataAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ShareView;
import com.welraria.yanqing.entity.ShareBean;
import com.welraria.yanqing.entity.ShareChildBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.SharedPresenter;
import com.welraria.yanqing.weight.AppBarStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

@RequiresPresenter(value = SharedPresenter.class)
public class ShareActivity extends AbstractMvpActivitiy<ShareView, SharedPresenter>
        implements ShareDataAdapter.ShareDeleteListener, ShareView {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_regit_type)
    TextView tv_regit_type;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.ib_right)
    ImageButton ib_right;
    @BindView(R.id.recycleview_share)
    RecyclerView recycleview_share;

    @BindView(R.id.app_bar)
    AppBarLayout appbar;

    @BindView(R.id.tv_share_num)
    TextView tv_share_num;

    //空间适配器
    private ShareDataAdapter shareAdapter = null;
    private Intent intent = null;
    /**
     * One-based page number. It goes up before each load-more request, down again on a failed
     * load-more, and back to 1 after returning from the publish screen.
     */
    private int page = 1;

    /**
     * Id of the profile shown. It starts from the "id" extra and is overwritten with the server's
     * id on every data response.
     */
    private int targetId = 0;
    private int uid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        intent = getIntent();
        targetId = intent.getExtras().getInt("id");
        uid = intent.getExtras().getInt("uid");
        initAppBarListener();
        initRecycler();
        showCancelableProgressDialog("loading..");
        loadUserDynamic();
    }

    private void loadUserDynamic() {
        // When there is no positive target, the viewer's uid is passed as both the viewer and the
        // target.
        if (targetId > 0) {
            getMvpPresenter().getUserDynamic(uid, targetId, page);
        } else {
            getMvpPresenter().getUserDynamic(uid, uid, page);
        }
    }

    private void initRecycler() {
        shareAdapter = new ShareDataAdapter(targetId);
        recycleview_share.setAdapter(shareAdapter);
        recycleview_share.setLayoutManager(new LinearLayoutManager(this));
        shareAdapter.setListener(this);
        shareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so onFailed can step it back if the
                // load fails.
                page++;
                loadUserDynamic();
            }
        }, recycleview_share);
    }


    private void initAppBarListener() {
        appbar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title, which holds the nickname, is visible only while the bar is fully
                // collapsed. It is hidden when expanded and in every other state.
                if (state == State.EXPANDED) {
                    tv_title.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.ib_back, R.id.ib_right, R.id.tv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.ib_right:
                intent = new Intent(this, PublishShareActivity.class);
                intent.putExtra("uid", uid);
                // Request code 2 is the one onActivityResult matches to reload the list.
                startActivityForResultWithAnim(intent, 2);
                break;
            case R.id.tv_follow:
                showCancelableProgressDialog("loading..");
                // targetId here is the id from the last server response when one has arrived.
                getMvpPresenter().followUser(uid, targetId);
                break;
        }
    }

    @Override
    public void onSuccess() {
        dismissProgressDialog();
    }


    @Override
    public void onCallbackData(ShareBean shareBean) {
        dismissProgressDialog();
        // Every response ends the adapter's loading state before the new data is examined.
        shareAdapter.loadMoreComplete();
        if (shareBean != null) {
            if (shareBean.getList() != null && shareBean.getList().size() > 0) {
                shareAdapter.addData(shareBean.getList());
            } else {
                // An empty first page shows an empty list. An empty later page marks the end, so
                // no more load-more requests are fired.
                if (page > 1) {
                    shareAdapter.loadMoreEnd();
                }
            }
            // 根据数据填充界面
            YQApp.loadImageDiskCache(this, shareBean.getAvatar(), civ_head_img);
            tv_share_num.setText(shareBean.getDynamic_count() + "");
            tv_fans_num.setText(shareBean.getFavor_count() + "");
            tv_nickname.setText(shareBean.getNickname());
            tv_title.setText(tv_nickname.getText());
            tv_regit_type.setText(shareBean.getLevel_name());
            // After this, later pages and follow requests use the server's id, even when the
            // screen was opened without a positive "id".
            targetId = shareBean.getId();
            // The viewer's own profile shows the publish button. Any other profile shows the
            // follow button instead.
            if (shareBean.getIs_me().equals("yes")) {
                ib_right.setVisibility(View.VISIBLE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
            }
            // An is_fans value of 0 shows the follow label; any other value shows the unfollow
            // label.
            if (shareBean.getIs_fans() == 0){
                tv_follow.setText("＋ 关注");
            }else {
                tv_follow.setText("取消关注");
            }
        }
    }

    @Override
    public void onCallbackFollow(String msg) {
        dismissProgressDialog();
        // The label is chosen by comparing the returned message text. Any message other than the
        // follow-success text shows the follow label.
        if (msg.equals("关注成功")){
            tv_follow.setText("取消关注");
        }else {
            tv_follow.setText("＋ 关注");
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissProgressDialog();
        // A failed next page steps page back; a tap on the footer asks for it again.
        if (shareAdapter.isLoading()) {
            page--;
            shareAdapter.loadMoreFail();
        }
        showToast(msg);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, returning from the publish screen clears the list and reloads
        // from page 1.
        if (requestCode == 2) {
            page = 1;
            clearData();
            loadUserDynamic();
        }
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // The adapter's own data list is cleared in place before notifying, so later addData calls
        // start from empty.
        shareAdapter.getData().clear();
        shareAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDelete(ShareChildBean bean) {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("\u5220\u9664\u6b64\u6761\u52a8\u6001\u5417?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除某个动态
                        getMvpPresenter().deleteDynamic(uid, bean.getId());
                        shareAdapter.getData().remove(bean);
                        shareAdapter.notifyDataSetChanged();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

}
