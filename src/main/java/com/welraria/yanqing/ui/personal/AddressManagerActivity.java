/*
 * Manages the signed-in user's delivery addresses through ReciveAddressPresenter, with this
 * activity serving as the AddressView callback target. loadAddresses shows a progress dialog and
 * asks the presenter for the list, keyed by the decrypted user id. onSuccess then refills
 * addressList, which the adapter renders directly. Row actions arrive through adapterListener.
 * Toggling the default flag sends an update and reloads the list after onUpdateSuccess. Delete
 * first asks for confirmation, then removes the row locally in onDeleteSuccess at the remembered
 * index. Add and edit open NewReceivAddressActivity and reload when it returns result code 10 or
 * 11.
 */
package com.welraria.yanqing.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.AddressAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.AddressView;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.ReciveAddressPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Logy;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ReciveAddressPresenter.class)
public class AddressManagerActivity extends AbstractMvpActivitiy<AddressView, ReciveAddressPresenter>
        implements AdapterView.OnItemClickListener, AddressView {

    public static final int REQUEST_CODE = 1;

    @BindView(R.id.btn_add_address)
    Button btn_add_address;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.list_address)
    ListView listViewAddress;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<ReceivAddressBean> addressList = new ArrayList<>();
    private AddressAdapter adapter = null;
    private Intent intent = null;
    private Dialog dialog = null;
    /**
     * Written in the delete dialog's confirm handler and read in onDeleteSuccess; only one delete
     * is tracked at a time.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_address_mananger);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tv_title.setText("地址管理");
        // onSuccess later switches to Success when data arrives and to Empty when the list is
        // empty.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setLoadingPage(R.layout.define_loading_page);

        listViewAddress.setOnItemClickListener(this);

        // adapterListener is a field initializer, so it is already non-null when initViews runs
        // from onCreate.
        adapter = new AddressAdapter(this, addressList, adapterListener);
        listViewAddress.setAdapter(adapter);
        loadAddresses();
    }

    private void loadAddresses() {
        showLoading();
        // The presenter's reply arrives in onSuccess or onFailed, and both of them dismiss the
        // dialog opened by showLoading.
        getMvpPresenter().getAddressList(
                UserManager.getInstance().getDecryptedUserId(YQApp.getContext()));
    }

    @OnClick({R.id.btn_add_address, R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                intent = new Intent(this, NewReceivAddressActivity.class);
                intent.putExtra("type", "add");
                // Request code 10 here and 11 for edits; onActivityResult tells the cases apart by
                // result code only.
                startActivityForResultWithAnim(intent, 10);
                break;
            case R.id.ib_back:
                finishSlideOutRight();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both known result codes reload the whole list. Any other result code, including a plain
        // back-out from the child screen, leaves the list unchanged.
        switch (resultCode) {
            case 10:
                Logy.i(resultCode + "");
                loadAddresses();
                break;
            case 11:
                Logy.i(resultCode + "");
                loadAddresses();
                break;
        }
    }

    private void showDeleteDialog(final int position) {
        // A new dialog is built on every call and kept in the field so both button handlers can
        // dismiss it.
        dialog = new Dialog(this, R.style.DialogTransparent);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        Button btn_cancle = (Button) dialogView.findViewById(R.id.btn_cancle);
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_yes);
        dialog.setContentView(dialogView);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded only on confirmation. onDeleteSuccess later removes this index without
                // refetching the list.
                deletePosition = position;
                // The row is looked up at confirmation time, using the position captured when the
                // dialog was opened.
                ReceivAddressBean address = addressList.get(position);
                showLoading();
                getMvpPresenter().deleteAddress(address);
                dialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private final AddressAdapter.AddressActionListener adapterListener = new AddressAdapter.AddressActionListener() {
        @Override
        public void onDefaultOrEdit(int position, boolean isDefault) {
            // Toggles the flag between 1 and -1. Any value other than -1, such as 0 or 1, becomes
            // -1, and -1 becomes 1. The list is then reloaded in onUpdateSuccess.
            if(isDefault) {         //是设置地址默认
                ReceivAddressBean address = addressList.get(position);
                if(address.getIs_default() == -1) {
                    address.setIs_default(1);
                } else {
                    address.setIs_default(-1);
                }
                // The same object was already changed in place, so this set keeps the list's
                // contents as they are.
                addressList.set(position, address);
                showLoading();
                getMvpPresenter().updateAddress(address);
            } else {                //是修改地址
                ReceivAddressBean address = addressList.get(position);
                intent = new Intent(AddressManagerActivity.this, NewReceivAddressActivity.class);
                intent.putExtra("data", address);
                intent.putExtra("type", "edit");
                // The full bean travels as an extra, so ReceivAddressBean must be Serializable or
                // Parcelable for putExtra to accept it.
                startActivityForResultWithAnim(intent, 11);
            }
        }

        @Override
        public void onDelete(int position) {
            showDeleteDialog(position);
        }
    };

    @Override
    public void onSuccess(List<ReceivAddressBean> list) {
        dismissProgressDialog();
        // Cleared before the size check, so an empty reply also removes any stale rows.
        addressList.clear();
        // list must be non-null. An empty list switches the loading layout to Empty; otherwise it
        // switches to Success and redraws the rows.
        if(list.size() > 0) {
            loadingLayout.setStatus(LoadingLayout.Success);
            addressList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void onFailed(String error) {
        // The list and the loading layout status are left as they were.
        dismissProgressDialog();
        showToast(error);
    }

    @Override
    public void onUpdateSuccess() {
        showToast("默认地址已改变");
        // No dismiss here, because loadAddresses reopens the progress dialog and onSuccess closes
        // it.
        loadAddresses();
    }

    @Override
    public void onDeleteSuccess() {
        dismissProgressDialog();
        // Removes by index, not by object. For example, deleting position 2 of 5 rows leaves 4
        // rows, and the rows after it each shift up by one.
        addressList.remove(deletePosition);
        adapter.notifyDataSetChanged();
        showToast("删除成功");
    }

    private void showLoading() {
        showProgressDialog("loading");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
