/*
 * Shows a search box and the saved search history as tappable tags, and opens GoodsListActivity
 * with the chosen keywords. Typed searches, from the keyboard search action or the search icon,
 * are stored through SearchRecordManager before navigating; tapping a history tag searches without
 * storing it again. The history is rebuilt from SearchRecordManager in onCreate and in every
 * onResume, so records added by a search appear when the user comes back. The clear button empties
 * both the on-screen list and the stored records.
 */
package com.welraria.yanqing.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ProductListView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.entity.SearchRecordBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.GoodsPresenter;
import com.welraria.yanqing.storage.SearchRecordManager;
import com.welraria.yanqing.utils.Tools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(value = GoodsPresenter.class)
public class SearchActivity extends AbstractMvpActivitiy<ProductListView, GoodsPresenter>
    implements ProductListView {
  @BindView(R.id.et_search)
  EditText et_search;
  @BindView(R.id.ib_back)
  ImageButton ib_back;
  @BindView(R.id.ib_clear)
  ImageButton ib_clear;
  @BindView(R.id.iv_search)
  ImageView iv_search;
  @BindView(R.id.tag_flowlayout)
  TagFlowLayout tag_flowlayout;
  @BindView(R.id.rl_search_record)
  RelativeLayout rl_search_record;
  @BindView(R.id.btn_classicfy)
  Button btn_classicfy;
  private Intent intent = null;
  /**
   * Replaced by a new list on each loadSearchRecords(); the tag click listener reads this field at
   * click time, so a position indexes the list last handed to the adapter.
   */
  private List<SearchRecordBean> searchRecords;

  @OnClick({
      R.id.ib_back, R.id.iv_search, R.id.btn_classicfy, R.id.ib_clear
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        goBack();
        break;
      case R.id.iv_search:
        // The icon and the keyboard search action take the same path: the trimmed text, saved as a
        // record.
        doSearch(et_search.getText().toString().trim(), true);
        break;
      case R.id.ib_clear:
        // The in-memory list is emptied and the tags redrawn first, then the stored records are
        // deleted and the history section hidden; it is shown again only when loadSearchRecords()
        // finds records.
        searchRecords.clear();
        tag_flowlayout.getAdapter().notifyDataChanged();
        SearchRecordManager.getInstance().clearSearchRecords(this);
        rl_search_record.setVisibility(View.GONE);
        break;
      case R.id.btn_classicfy:
        intent = new Intent(this, ClassicfyActivity.class);
        startActivityWithAnim(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Product results are not shown on this screen; searching hands the keywords on to
   * GoodsListActivity instead.
   */
  @Override
  public void onSuccess(List<CommidityBean> data) {

  }

  @Override
  public void onFailed(String error) {
    showToast(error);
  }

  /**
   * The base back handling runs first, then goBack().
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    goBack();
  }

  @Override
  public void onCallbackScreen(List<ScreenBean> data) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initWindow();
    setContentView(R.layout.activity_search);
    ButterKnife.bind(this);

    // The input listener is set once; loadSearchRecords() runs here and again from onResume(), so
    // on first start the history is read twice.
    setupSearchInput();
    loadSearchRecords();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // refresh.
    loadSearchRecords();
  }

  /**
   * Rebuilds the history view from storage with a fresh list, a new TagAdapter over it and a new
   * tag click listener. Visibility is only switched on here when records exist; an empty result
   * leaves the section as it was.
   */
  private void loadSearchRecords() {
    searchRecords = new ArrayList<>();
    searchRecords.clear();
    searchRecords.addAll(SearchRecordManager.getInstance().getSearchRecords(YQApp.getContext()));
    if (searchRecords.size() > 0) {
      rl_search_record.setVisibility(View.VISIBLE);
    }
    //标签接口
    tag_flowlayout.setAdapter(new TagAdapter<SearchRecordBean>(searchRecords) {
      @Override
      public View getView(FlowLayout parent, int position, SearchRecordBean bean) {
        // Each tag is inflated from record_tag with attachToRoot false, because the flow layout
        // places the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(SearchActivity.this)
            .inflate(R.layout.record_tag, tag_flowlayout, false);
        tv.setText(bean.getRecord());
        return tv;
      }
    });

    tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        doSearch(searchRecords.get(position).getRecord(), false);
        return true;
      }
    });
  }

  private void setupSearchInput() {
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          doSearch(et_search.getText().toString().trim(), true);
        }
        // Returning true consumes every editor action, not only the search action; the others
        // simply do nothing.
        return true;
      }
    });
  }

  /**
   * Keywords that Tools.isNull accepts open the goods list and are stored only when isSaveRecord
   * is true; otherwise the list opens with an empty search string and nothing is stored. Example:
   * typing "  ink " and pressing search passes "ink", stores it and opens the list, while tapping
   * the "ink" tag opens the same list without storing it again.
   */
  private void doSearch(String keyWords, boolean isSaveRecord) {
    if (!Tools.isNull(keyWords)) {
      if (isSaveRecord) {
        SearchRecordManager.getInstance().addSearchRecord(this, keyWords);
        gotoGoodsList(keyWords);
      } else {
        gotoGoodsList(keyWords);
      }
    } else {
      gotoGoodsList("");
    }
  }

  private void gotoGoodsList(String keyWords) {
    // The keywords go in the "search" extra next to a fixed "is_suit" value, and the intent is
    // kept in the shared intent field.
    intent = new Intent(this, GoodsListActivity.class);
    intent.putExtra("search", keyWords);
    intent.putExtra("is_suit", "commodity_suit");
    startActivityWithAnim(intent);
  }
}
