/*
 * Lists articles page by page from StudyInfoPresenter and opens one in StudyInfoActivity when
 * tapped. pageIndex is the shared cursor: load-more raises it before each request, refresh or
 * reload resets it to 1 and clears the list, and a failed later page lowers it again. Results
 * arrive in onCallbackList, where page 1 replaces the adapter data and any later page is appended.
 * setupViews() must run before the first loadArticles() because every callback uses the adapter.
 */
package com.welraria.yanqing.ui.market;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.StudyAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ArticleView;
import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.StudyInfoPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(value = StudyInfoPresenter.class)
public class StudyActivity extends AbstractMvpActivitiy<ArticleView, StudyInfoPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ArticleView {
  @BindView(R.id.rv_list)
  RecyclerView recycleview_study;
  @BindView(R.id.ib_back)
  ImageView ib_back;
  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.swipe_content)
  SwipeRefreshLayout swipe_content;
  @BindView(R.id.loadingLayout)
  LoadingLayout loadingLayout;
  private StudyAdapter adapter = null;
  /**
   * Read once in onCreate and sent with every page request.
   */
  private int userId = 0;
  /**
   * 1-based number of the page the most recent request asked for.
   */
  private int pageIndex = 1;

  @OnClick({
      R.id.ib_back
  }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        goBack();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCallbackInfo(String data) {

  }

  @Override
  public void onCallbackList(List<ArticleBean> articlesList) {
    // Any list result, even an empty one, switches the loading layout to Success.
    loadingLayout.setStatus(LoadingLayout.Success);
    // A null or empty page ends paging with loadMoreEnd(); after a refresh that returns nothing
    // the list stays empty.
    if (null != articlesList && articlesList.size() > 0) {
      if (pageIndex == 1) {
        adapter.setNewData(articlesList);
      } else {
        adapter.addData(articlesList);
      }
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void onFailed(String errorMsg) {
    dismissProgressDialog();
    showToast(errorMsg);
    // Only failures whose message contains this marker text switch the loading layout to Error.
    // Every failure shows the toast.
    if (errorMsg.contains("异常")) {
      loadingLayout.setStatus(LoadingLayout.Error);
    }
    // A failed next page is asked again from the footer.
    if (pageIndex > 1) {
      // Example: load-more raises pageIndex from 2 to 3, page 3 fails, so it drops back to 2 and
      // the next load-more asks for 3 again. A failure on page 1 leaves pageIndex at 1.
      pageIndex--;
      adapter.loadMoreFail();
    }
  }

  /**
   * Empties the adapter's backing list in place and redraws, so nothing shows until page 1
   * arrives.
   */
  private void clearArticles() {
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onLoadMoreRequested() {
    // Raised before the request so loadArticles() asks for the next page.
    pageIndex++;
    loadArticles();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    goBack();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initWindow();
    setContentView(R.layout.activity_study);
    ButterKnife.bind(this);
    userId = UserManager.getInstance().getUserId(YQApp.getContext());
    setupViews();
    loadArticles();
  }

  private void loadArticles() {
    getMvpPresenter().getArticle(userId, pageIndex);
  }

  private void setupViews() {
    tv_title.setText("文房拾趣");
    // The layout shows Loading until the first callback changes it.
    loadingLayout.setStatus(LoadingLayout.Loading);
    adapter = new StudyAdapter(R.layout.item_study);
    recycleview_study.setAdapter(adapter);
    recycleview_study.setLayoutManager(new LinearLayoutManager(this));
    // The load-more listener is registered with the RecyclerView only after the adapter has been
    // attached to it.
    adapter.setOnLoadMoreListener(this, recycleview_study);
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // Reload and pull-to-refresh take the same three steps: page 1, empty list, new request.
        pageIndex = 1;
        clearArticles();
        loadArticles();
      }
    });
    swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageIndex = 1;
        clearArticles();
        loadArticles();
        // The spinner is stopped as soon as the request is sent, not when its results arrive.
        swipe_content.setRefreshing(false);
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps during a refresh are ignored; otherwise the item is cast to ArticleBean and its id
        // and title are passed to StudyInfoActivity.
        if (swipe_content.isRefreshing()) {
          return;
        }
        ArticleBean item = (ArticleBean) adapter.getItem(position);
        StudyInfoActivity.gotoAc(StudyActivity.this, item.getId(), item.getTitle());
      }
    });
    // Block touches on the list while a refresh is running.
    recycleview_study.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (swipe_content.isRefreshing()) {
          return true;
        }
        // When no refresh is running, returning false lets the RecyclerView handle the touch as
        // usual.
        return false;
      }
    });
  }
}
