/*
 * Shows the browsing history kept by BrowseRecordManager in a RecyclerView. The history is read
 * once when the screen is built. Deleting a single record through the adapter callback removes it
 * from storage and from the adapter's data. The right header icon opens a dialog that clears both
 * at once. Storage is read and written directly from these UI callbacks, with no presenter
 * involved.
 */
package com.welraria.yanqing.ui.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.BrowseRecordAdapter;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.BrowseRecordBean;
import com.welraria.yanqing.storage.BrowseRecordManager;

import java.util.List;

public class BrowseRecordsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ib_right)
    ImageView ib_right;
    @BindView(R.id.rv_list)
    RecyclerView rv_recod;

    private BrowseRecordAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_browse_record);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tv_title.setText("我的足迹");
        ib_right.setVisibility(View.VISIBLE);
        // The header's right icon becomes the clear-all button, which onClick handles.
        ib_right.setBackgroundResource(R.drawable.icon_delete);

        adapter = new BrowseRecordAdapter(R.layout.item_browse_record);
        rv_recod.setAdapter(adapter);
        rv_recod.setLayoutManager(new LinearLayoutManager(this));

        // Read only here, so records added elsewhere appear only when this activity is created
        // again.
        List<BrowseRecordBean> list = BrowseRecordManager.getInstance().getBrowseRecords(YQApp.getContext());
        adapter.addData(list);
        adapter.loadMoreComplete();

        adapter.setOnRecordDeleteListener(new BrowseRecordAdapter.OnRecordDeleteListener() {
            @Override
            public void onRecordDelete(BrowseRecordBean record) {
                // Storage is updated first. The in-memory copy is then removed by object, which
                // drops the first element equal to record.
                BrowseRecordManager.getInstance().deleteBrowseRecord(getApplicationContext(),
                        record);
                adapter.getData().remove(record);
                // A full refresh is used rather than an item-level notification, so every visible
                // row is rebound.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.ib_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.ib_right:
                new AlertDialog.Builder(this)
                        .setMessage("清除浏览记录?")
                        .setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the in-memory data and the stored records are emptied
                                // before the redraw.
                                adapter.getData().clear();
                                BrowseRecordManager.getInstance().clearBrowseRecords(YQApp.getContext());
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
