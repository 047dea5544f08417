/*
 * Adds a new delivery address or edits an existing one, depending on the "type" extra. The value
 * "edit" preloads the ReceivAddressBean passed as "data"; any other value starts with an empty
 * form. The region is picked in ChooseCityActivity and comes back through onActivityResult, while
 * the name, phone and detail come from the text fields. In both modes, confirm validates the form,
 * fills a bean and sends it to the presenter's updateAddress. onUpdateSuccess then returns the
 * bean under "data" with result code 11 for an edit or 10 for a new address.
 */
package com.welraria.yanqing.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.AddressView;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.ReciveAddressPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

@RequiresPresenter(ReciveAddressPresenter.class)
public class NewReceivAddressActivity extends AbstractMvpActivitiy<AddressView, ReciveAddressPresenter> implements AddressView{


    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.et_nickname)
    EditText  et_nickname;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.et_mobile)
    EditText  et_mobile;
    @BindView(R.id.tv_area)
    TextView  tv_area;
    @BindView(R.id.et_address)
    EditText  et_address;
    @BindView(R.id.cb_default)
    CheckBox  cb_default;
    @BindView(R.id.btn_confirm)
    Button    btn_confirm;
    /**
     * Starts as the launching Intent read by initData; it is later reused for the city picker and
     * for the result Intent.
     */
    private Intent               launchIntent = null;
    /**
     * provinceId, cityId and areaId hold the region from either the edited bean or the picker.
     * They stay 0 until one of those sets them.
     */
    private int                  provinceId;
    private int                  cityId;
    private int                  areaId;
    /**
     * Empty until initData reads the "type" extra; only the value "edit" selects editing.
     */
    private String               mode         = "";
    private String               receiverName;
    private String               mobile;
    /**
     * The names start as empty strings, so joining them for tv_area gives "" rather than "null"
     * before a region is chosen.
     */
    private String               provinceName = "";
    private String               cityName     = "";
    private String               areaName     = "";
    private String               detailAddress;
    private ReceivAddressBean    addressBean  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_new_receiv_address);
        ButterKnife.bind(this);
        launchIntent = getIntent();
        initData();

    }

    private void initData() {
        if (launchIntent != null) {
            // The launching Intent must carry extras holding "type". In edit mode it must also
            // carry the bean under "data".
            mode = launchIntent.getExtras().getString("type");
            if (Tools.isStringEquals(mode,"edit")) {
                tv_title.setText("修改收货地址");
            } else {
                tv_title.setText("新增收货地址");
            }
            if (Tools.isStringEquals(mode,"edit")) {
                addressBean = (ReceivAddressBean) launchIntent.getExtras().get("data");
                //设置收货人信息
                et_nickname.setText(addressBean.getName());
                et_mobile.setText(addressBean.getPhone());
                cityName = addressBean.getCity_name();
                provinceName = addressBean.getProvince_name();
                areaName = addressBean.getArea_name();
                detailAddress = addressBean.getAddress();
                provinceId = addressBean.getProvince_id();
                cityId = addressBean.getCity_id();
                areaId = addressBean.getArea_id();
                tv_area.setText(provinceName + cityName + areaName);
                et_address.setText(detailAddress);
                // Only -1 means not default; any other stored value, such as 1 or 0, checks the
                // box.
                if (addressBean.getIs_default() == -1) {
                    cb_default.setChecked(false);
                } else {
                    cb_default.setChecked(true);
                }
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.iv_delete, R.id.tv_area, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.iv_delete:
                // Clears the receiver name field only when it has content after trimming.
                if (!Tools.isNull(et_nickname.getText().toString().trim())) {
                    et_nickname.getText().clear();
                }
                break;
            case R.id.tv_area:
                hideKeyboard(tv_area);
                launchIntent = new Intent(this,ChooseCityActivity.class);
                // Uses request code 0; the chosen region comes back in onActivityResult.
                startActivityForResultTo(this,ChooseCityActivity.class,0);
                break;
            case R.id.btn_confirm:
                if (validateInput()) {
                    Logy.i(mode);
                    if (Tools.isStringEquals(mode,"edit")) {
                        submitEditAddress();
                    } else {
                        submitNewAddress();
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 0 with a data Intent updates the region; any other result keeps the
        // earlier choice. For example, the names "A", "B" and "C" with their ids show "ABC" in
        // tv_area.
        if(resultCode == 0) {
            if(data != null) {
                provinceName = data.getExtras().getString("province");
                provinceId = data.getExtras().getInt("province_id");
                cityName =  data.getExtras().getString("city");
                cityId = data.getExtras().getInt("city_id");
                areaName =  data.getExtras().getString("area");
                areaId = data.getExtras().getInt("area_id");
                tv_area.setText(provinceName + cityName + areaName);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: receiver name, phone format
     * through Tools.isPhone, a chosen region, then the detail address. The values are trimmed and
     * stored in fields that the submit methods read, so validation must come first.
     */
    private boolean validateInput() {
        receiverName = et_nickname.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        String area = tv_area.getText().toString();
        detailAddress = et_address.getText().toString().trim();

        if (Tools.isNull(receiverName)) {
            showMessage("请输入收货人");
            return false;
        } else if (!Tools.isPhone(mobile)) {
            showMessage("请输入正确的手机号");
            return false;
        } else if (Tools.isStringEquals("点击选择",area) |
                Tools.isNull(area)) {
            showMessage("请选择地区");
            return false;
        } else if (Tools.isNull(detailAddress)) {
            showMessage("请填写详细地址");
            return false;
        }

        return true;

    }

    private void submitNewAddress() {
        addressBean = new ReceivAddressBean();
        // New addresses get cid "0" and the current user's id from UserManager.
        addressBean.setCid("0");
        addressBean.setUsers_id(UserManager.getInstance().getUserId(YQApp.getContext()));
        addressBean.setName(receiverName);
        addressBean.setPhone(mobile);
        addressBean.setProvince_id(provinceId);
        addressBean.setProvince_name(provinceName);
        addressBean.setCity_id(cityId);
        addressBean.setCity_name(cityName);
        addressBean.setArea_name(areaName);
        addressBean.setArea_id(areaId);
        addressBean.setAddress(detailAddress);
        // The checkbox maps to 1 for default and -1 for not default, matching the -1 test in
        // initData.
        if (cb_default.isChecked()) {
            addressBean.setIs_default(1);
        } else {
            addressBean.setIs_default(-1);
        }

        getMvpPresenter().updateAddress(addressBean);
    }

    private void submitEditAddress() {
        // Edits reuse the bean passed in. Its own ids and owner are kept, and only the form values
        // are overwritten.
        addressBean.setUsers_id(addressBean.getUsers_id());
        addressBean.setPhone(mobile);
        addressBean.setName(receiverName);
        addressBean.setProvince_name(provinceName);
        addressBean.setProvince_id(provinceId);
        addressBean.setCity_name(cityName);
        addressBean.setCity_id(cityId);
        addressBean.setArea_name(areaName);
        addressBean.setArea_id(areaId);
        addressBean.setAddress(detailAddress);
        if (cb_default.isChecked()) {
            addressBean.setIs_default(1);
        } else {
            addressBean.setIs_default(-1);
        }

        getMvpPresenter().updateAddress(addressBean);

    }


    @Override
    public void onSuccess(List<ReceivAddressBean> data) {

    }

    /**
     * The screen closes only after the presenter reports success. On failure, onFailed shows the
     * message and the form stays open for another try.
     */
    @Override
    public void onUpdateSuccess() {
        if(mode.equals("edit")) {
            launchIntent = new Intent();
            launchIntent.putExtra("data", addressBean);
            setResult(11, launchIntent);
            finishSlideOutRight();
        } else {
            launchIntent = new Intent();
            launchIntent.putExtra("data", addressBean);
            setResult(10, launchIntent);
            finishSlideOutRight();}

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onFailed(String message) {
        showMessage(message);
    }

    private void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
