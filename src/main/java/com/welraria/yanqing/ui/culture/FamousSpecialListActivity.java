/*
 * Shows a searchable, paged list of specials for the user id passed in the "uid" extra, fetched
 * through FamousPresenter.getSubjectWork. Every request goes through loadFamousSpecials with the
 * shared userId, searchKeyword and pageIndex, and the presenter answers through
 * onCallbackFamousSpecialList or onFailed. Search, text edits, swipe refresh and reload all reset
 * pageIndex to 1 and clear the list first, while load-more only bumps pageIndex, so the callback
 * can tell replace from append by the page number alone. Tapping a row opens
 * WorksSpecialListActivity for that row's id with type "master".
 */
package com.welraria.yanqing.ui.culture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.culture.CultureSpecialAdapter;
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.famous.FamousPresenter;
import com.welraria.yanqing.ui.culture.works.WorksSpecialListActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@RequiresPresenter(value = FamousPresenter.class)
public class FamousSpecialListActivity extends AbstractMvpActivitiy<FamousView,FamousPresenter> implements FamousView {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.lv_list)
    RecyclerView lv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    /**
     * Holds the launching intent after onCreate and is then overwritten by the intent built on
     * each row tap.
     */
    private Intent intent = null;
    /**
     * Starts empty, so the first request sends no search text; it is refreshed from the input box
     * before each search-driven reload.
     */
    private String searchKeyword = "";
    private int userId = 0;
    /**
     * One-based page number of the last request; the callback compares it with 1 to choose between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    private CultureSpecialAdapter famousAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_famous_special_list);
        // Binding must follow setContentView, since the views are looked up in the content layout,
        // and precede initViews, which uses the bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        // getInt yields 0 when the extras lack "uid"; if the intent carries no extras at all,
        // getExtras returns null and this line throws.
        userId = intent.getExtras().getInt("uid");
        initViews();
        // Runs after initViews so the adapter exists before any result arrives.
        loadFamousSpecials();
    }

    private void loadFamousSpecials() {
        // The result comes back through onCallbackFamousSpecialList or onFailed.
        getMvpPresenter().getSubjectWork(userId, searchKeyword, pageIndex);
    }

    private void initViews() {

        tv_title.setText("名家书画展");
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, yet true is returned for every
                // action, so the editor never handles any action itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = et_input.getText().toString().trim();
                    pageIndex = 1;
                    // Resetting to page 1 and clearing first makes the callback replace rows
                    // instead of appending to the old results.
                    clearFamousList();
                    loadFamousSpecials();
                }
                return true;
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including deleting all text, runs a fresh page-1 query with the
                // trimmed text, so pressing search after typing repeats the same query.
                searchKeyword = et_input.getText().toString().trim();
                pageIndex = 1;
                clearFamousList();
                loadFamousSpecials();
            }
        });
        // Loading stays showing until the first callback sets Success or Empty.
        loadingLayout.setStatus(LoadingLayout.Loading);
        famousAdapter = new CultureSpecialAdapter(R.layout.item_calligraphy_painting);
        lv_list.setAdapter(famousAdapter);
        lv_list.setLayoutManager(new LinearLayoutManager(this));

        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                clearFamousList();
                loadFamousSpecials();
            }
        });

        famousAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Bumped before the request so the callback sees a page above 1 and appends;
                // onFailed steps it back, e.g. a failed page 3 returns pageIndex to 2 and the next
                // load-more asks for 3 again.
                pageIndex++;
                loadFamousSpecials();
            }
        },lv_list);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageIndex = 1;
                clearFamousList();
                loadFamousSpecials();
            }
        });

        famousAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id comes from the adapter's current data at the tapped position.
                intent = new Intent(FamousSpecialListActivity.this, WorksSpecialListActivity.class);
                intent.putExtra("uid",userId);
                intent.putExtra("id",famousAdapter.getData().get(position).getId());
                // ThemeDetailsActivity opens the same screen with type "subject", so this extra is
                // what distinguishes the two callers.
                intent.putExtra("type","master");
                openActivity(intent);
            }
        });
        // swallow touches on the list while a refresh is running
        lv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes each touch until the refresh ends; false lets the list
                // handle it normally.
                if(swipeContent.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * This screen only calls getSubjectWork, and these other FamousView callbacks are left empty.
     */
    @Override
    public void onCallbackFamousInfo(FamousBean info) {

    }

    @Override
    public void onCallbackCreator(List<FamousBean> list) {

    }

    @Override
    public void onCallbackWorks(List<WorksBean> list) {

    }

    @Override
    public void onCallbackFamousSpecialList(List<FamouSpecialBean> list) {
        // Success first clears the loading or error page; the empty branch below may replace it
        // with Empty.
        loadingLayout.setStatus(LoadingLayout.Success);
        swipeContent.setRefreshing(false);
        // Ends the load-more footer's busy state before the result decides whether more pages
        // follow.
        famousAdapter.loadMoreComplete();
        if(list != null && list.size() > 0) {
            // Page 1 replaces all rows; later pages append.
            if(pageIndex == 1) {
                famousAdapter.setNewData(list);
            } else {
                famousAdapter.addData(list);
            }
        } else {
            // An empty later page marks the end of the list, e.g. page 4 returning no rows shows
            // the no-more footer with pageIndex left at 4; an empty first page shows the Empty
            // status.
            if(pageIndex > 1) {
                famousAdapter.loadMoreEnd();
            } else {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onCallBackFavor(String result) {

    }

    /**
     * reason must be non-null. The Error page appears only when the message contains "异常". Any
     * other failure leaves Success showing with a toast.
     */
    @Override
    public void onFailed(String reason) {
        loadingLayout.setStatus(LoadingLayout.Success);
        swipeContent.setRefreshing(false);
        // Only a load-more failure rolls the page back and flags the footer; a page-1 failure
        // leaves pageIndex at 1.
        if(pageIndex > 1) {
            pageIndex--;
            famousAdapter.loadMoreFail();
        }
        showToast(reason);
        if(reason.contains("异常")) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @OnClick(R.id.ib_back)
    public void onClick(View view) {
        // Only ib_back is routed to this handler by the binding class.
        if(view.getId() == R.id.ib_back) {
            closePage();
        }
    }

    /**
     * The adapter's backing list is emptied in place, and the emptied list is redrawn at once.
     */
    private void clearFamousList() {
        famousAdapter.getData().clear();
        famousAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }

}
