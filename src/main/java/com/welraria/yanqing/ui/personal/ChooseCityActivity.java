/*
 * Implements a three-step region picker, moving from provinces to cities to areas. Each step asks
 * the presenter for the children of a parent id, with 0 used for the top level. The level field
 * records which step a pending reply belongs to. onSuccess uses it to fill the matching list,
 * attach a fresh adapter and show that ListView in place of the previous one. Choosing an area
 * returns the ids and names of all three levels as extras and closes the screen. Back moves up one
 * list before leaving.
 */
package com.welraria.yanqing.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.ProvinceAdapter;
import com.welraria.yanqing.contract.ProvinceListView;
import com.welraria.yanqing.entity.ProvinceBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.ChooseCityPresenter;
import com.welraria.yanqing.utils.Logy;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ChooseCityPresenter.class)
public class ChooseCityActivity extends AbstractMvpActivitiy<ProvinceListView, ChooseCityPresenter>
        implements ProvinceListView {

    @BindView(R.id.ib_back) ImageView ib_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.lv_province) ListView lv_province;
    @BindView(R.id.lv_city) ListView lv_city;
    @BindView(R.id.lv_area) ListView lv_area;

    private ProvinceAdapter adapter = null;
    private final List<ProvinceBean> provinceList = new ArrayList<>();
    private final List<ProvinceBean> cityList = new ArrayList<>();
    private final List<ProvinceBean> areaList = new ArrayList<>();

    /**
     * The chosen names and ids persist across steps and are sent together when an area is picked.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    private int provinceId;
    private int cityId;
    private int areaId;


    /**
     * Set before each request, so onSuccess knows which list the reply fills. It must not change
     * while a request is pending.
     */
    private int level = 0;              //0为省，1为市，-1为区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initViews();
        // level is still 0 here, so the reply fills the province list.
        loadRegions(0);
    }

    private void loadRegions(int parentId) {
        showProgress();
        getMvpPresenter().getAreaList(parentId);
    }

    private void initViews() {
        tv_title.setText("选择地区");
        // This field is replaced by the city and area adapters, so the notify at the end of
        // onSuccess acts on whichever adapter was assigned last.
        adapter = new ProvinceAdapter(this, provinceList);
        lv_province.setAdapter(adapter);

        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceName = provinceList.get(position).getArea();
                provinceId = provinceList.get(position).getId();
                // Set before the request, so the reply is routed to the city list.
                level = 1;
                loadRegions(provinceId);
            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityId = cityList.get(position).getId();
                cityName = cityList.get(position).getArea();
                level = -1;
                // Calls the presenter directly instead of loadRegions, so no progress dialog is
                // opened for this step, although onSuccess still calls hideProgress.
                getMvpPresenter().getAreaList(cityId);
            }
        });

        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaId = areaList.get(position).getId();
                areaName = areaList.get(position).getArea();
                Logy.d(provinceName + "-" + cityName + "-" + areaName);
                Intent intent = new Intent();
                intent.putExtra("city_id", cityId);
                intent.putExtra("city", cityName);
                intent.putExtra("province_id", provinceId);
                intent.putExtra("province", provinceName);
                intent.putExtra("area_id", areaId);
                intent.putExtra("area", areaName);
                // The caller receives result code 0, which is the value of
                // Activity.RESULT_CANCELED, so it must read the extras rather than test for
                // RESULT_OK.
                setResult(0, intent);
                finishSlideOutRight();
            }
        });
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to goBack. The method returns false for every key and never calls
        // super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    /**
     * Checks the deepest visible list first. For example, with the area list showing, one back
     * press shows the city list and a second shows the province list.
     */
    protected void goBack() {
        if(lv_area.getVisibility() == View.VISIBLE) {
            lv_area.setVisibility(View.GONE);
            lv_city.setVisibility(View.VISIBLE);
            return;
        }
        if(lv_city.getVisibility() == View.VISIBLE) {
            lv_city.setVisibility(View.GONE);
            lv_province.setVisibility(View.VISIBLE);
            return;
        }
        if(lv_province.getVisibility() == View.VISIBLE) {
            finishSlideOutRight();
        }
    }

    @Override
    public void onSuccess(List<ProvinceBean> list) {
        hideProgress();
        // Provinces are appended without clearing, because this level is requested only once, at
        // startup.
        if(level == 0) {
            provinceList.addAll(list);
        }
        // For example, tapping a province sets level to 1; its reply replaces cityList, gets its
        // own adapter, and the province list is hidden.
        if(level == 1) {
            cityList.clear();
            cityList.addAll(list);
            adapter = new ProvinceAdapter(this, cityList);
            lv_city.setAdapter(adapter);
            lv_province.setVisibility(View.GONE);
            lv_city.setVisibility(View.VISIBLE);
        }
        if(level == -1) {
            areaList.clear();
            areaList.addAll(list);
            adapter = new ProvinceAdapter(this, areaList);
            lv_area.setAdapter(adapter);
            lv_city.setVisibility(View.GONE);
            lv_area.setVisibility(View.VISIBLE);
        }
        // At level 0 this is the province adapter; at the other levels it is the adapter just
        // created above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String error) {
        // level keeps its value after a failure, so a later reply is still routed to the step that
        // was last requested.
        hideProgress();
        showToast(error);
    }

    public void showProgress() {
        showProgressDialog("loading");
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
