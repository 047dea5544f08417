/*
 * Lets the user request a refund for one purchased item. The item arrives as a CommidityBean
 * extra, which gotoAc puts on the starting intent. showCommodity displays the item and sets the
 * quantity ceiling and the maximum refundable amount, which is price times quantity bought. The
 * money field is limited to two decimal places and prefilled with that maximum, and the quantity
 * can be stepped between one and the bought amount. On submit, the chosen method, reason text,
 * quantity and amount go to RefundPresenter.refundOrder. onSuccess opens RefundDetailActivity for
 * the item and closes this screen; onFailed shows the message.
 */
package com.welraria.yanqing.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.RefundBean;
import com.welraria.yanqing.contract.RefundView;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.RefundPresenter;
import com.welraria.yanqing.utils.Tools;

/**
 * 退款
 */
@RequiresPresenter(RefundPresenter.class)
public class RefundActivity extends AbstractMvpActivitiy<RefundView, RefundPresenter> implements RefundView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_reduce)
    TextView tv_reduce;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_count_quantity)
    TextView tv_count_quantity;
    @BindView(R.id.tv_count_price)
    TextView tv_count_price;
    @BindView(R.id.et_refund_message)
    EditText et_refund_message;//退款说明
    @BindView(R.id.et_refund_money)
    EditText et_refund_money;//退款金额
    @BindView(R.id.rb_refund_all)
    RadioButton rb_refund_all;//整单退款
    @BindView(R.id.rb_refund)
    RadioButton rb_refund;//单退
    @BindView(R.id.rb_reason_01)
    RadioButton rb_reason_01;
    @BindView(R.id.rb_reason_02)
    RadioButton rb_reason_02;
    @BindView(R.id.rb_reason_03)
    RadioButton rb_reason_03;
    @BindView(R.id.btn_submit)
    Button btn_submit;


    private Intent intent = null;
    /**
     * Quantity originally bought, used as the upper bound for the quantity stepper.
     */
    private int amount = 0;
    /**
     * Price times bought quantity. It is both the prefilled refund amount and the largest amount
     * submitRefund accepts.
     */
    private double totalMoney = 0;
    private int userId = 0;
    private CommidityBean commodity = null;//退款商品信息

    /**
     * Starts the refund screen for bean, stored under the key showCommodity reads, with a slide-in
     * transition.
     */
    public static void gotoAc(Activity activity, CommidityBean bean) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("commodity", bean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        // initViews installs the money filter before showCommodity prefills the field. The prefill
        // passes through the filter but is accepted whole, since the field is empty at that point.
        initViews();
        showCommodity();
        // userId is read last because it is only needed when submitting.
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
    }


    //展示商品信息
    private void showCommodity() {
        intent = getIntent();
        // A missing commodity extra leaves amount and totalMoney at 0 and the views as laid out.
        commodity = (CommidityBean) intent.getExtras().get("commodity");
        if (commodity != null) {
            amount = commodity.getAmount();
            // For example, price 10.5 and amount 3 give totalMoney 31.5, shown as ¥31.5 and
            // prefilled as 31.5.
            totalMoney = commodity.getPrice() * commodity.getAmount();
            YQApp.loadImageDiskCache(this, commodity.getImg(), iv_image);
            tv_name.setText(commodity.getName());
            // Each attribute is wrapped in brackets with no separator between them, so attributes
            // red and L give [red][L]. With no attributes, tv_remark keeps its layout text.
            if (commodity.getAttrStr() != null && commodity.getAttrStr().size() > 0) {
                StringBuilder remark = new StringBuilder();
                for (int i = 0; i < commodity.getAttrStr().size(); i++) {
                    remark.append("[" + commodity.getAttrStr().get(i) + "]");
                }
                tv_remark.setText(remark.toString());
            }
            tv_price.setText("¥" + commodity.getPrice());
            tv_quantity.setText("" + amount);
            tv_count_price.setText("¥" + totalMoney);
            tv_count_quantity.setText("共" + amount + "件商品");
            et_refund_money.setText("" + totalMoney);
        }
    }

    private void initViews() {
        tv_title.setText("退款");
        et_refund_money.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone point typed into an empty field is replaced by 0., so the value never
                // starts with a point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the current text has a point, the part from the point onward is measured,
                // and a length of 3 means two decimals already exist. Returning an empty string
                // then rejects the new input wherever it would be inserted. For example, with
                // 12.34 any further keystroke is dropped, while with 12.3 one more digit is
                // accepted. Returning null keeps the input unchanged.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String str = dest.toString().substring(index);
                    if (str.length() == 3) {
                        return "";
                    } else {
                        return null;
                    }
                }
                return null;
            }
        }});
        et_refund_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the hint after every edit, so it shows the current maximum once the field
                // is emptied.
                et_refund_money.setHint("输入退款金额,最多可退(¥" + totalMoney + ")");
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.tv_reduce, R.id.tv_add, R.id.btn_submit})
    public void onClick(View view) {
        // Shared by the stepper cases; each reads the current quantity back from tv_quantity.
        int quantity = 0;//商品数量
        switch (view.getId()) {
            case R.id.ib_back:
                exitActivity();
                break;
            case R.id.tv_reduce:
                quantity = Integer.parseInt(tv_quantity.getText().toString());
                // Floor of 1, so pressing minus at 1 leaves 1.
                if (quantity > 1) {
                    quantity--;
                }
                tv_quantity.setText("" + quantity);
                break;
            case R.id.tv_add:
                quantity = Integer.parseInt(tv_quantity.getText().toString());
                // Ceiling of the bought amount: with amount 3, pressing plus at 3 leaves 3.
                if (quantity < amount) {
                    quantity++;
                }
                tv_quantity.setText("" + quantity);
                break;
            case R.id.btn_submit:
                submitRefund();
                break;
        }
    }

    //退回上一界面
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitActivity();
    }

    //提交退款信息
    private void submitRefund() {
        //退款方式
        String refundMethod = "";
        // If neither method button is checked, the whole-order text is sent.
        if (rb_refund.isChecked()) {
            refundMethod = rb_refund.getText().toString();
        } else {
            refundMethod = rb_refund_all.getText().toString();
        }
        //退款原因
        String refundReason = "";
        // rb_reason_03 is the fallback when neither of the first two is checked.
        if (rb_reason_01.isChecked()) {
            refundReason = rb_reason_01.getText().toString();
        } else if (rb_reason_02.isChecked()) {
            refundReason = rb_reason_02.getText().toString();
        } else {
            refundReason = rb_reason_03.getText().toString();
        }
        // The free-text message is appended to the chosen reason text with no separator.
        refundReason += et_refund_message.getText().toString();

        //退款金额
        double refundMoney = 0;
        // A blank field shows a dialog, and a value above totalMoney shows a toast and refocuses
        // the field; in both cases nothing is submitted. An amount equal to totalMoney is allowed.
        if (!Tools.isNull(et_refund_money.getText().toString().trim())) {
            refundMoney = Double.parseDouble(et_refund_money.getText().toString());
            if (refundMoney > totalMoney) {
                showToast("退款金额不可超出限定金额");
                et_refund_money.requestFocus();
                return;
            }
        } else {
            new AlertDialog.Builder(RefundActivity.this)
                    .setTitle("提示")
                    .setMessage("请输入退款金额")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
            return;
        }
        //退款数量
        int amount = Integer.parseInt(tv_quantity.getText().toString());
        // The local amount shadows the field and holds the quantity chosen with the stepper, not
        // the bought quantity. The loading indicator shown here is hidden in onSuccess or
        // onFailed.
        showLoading("loading..");
        //提交退款申请
        getMvpPresenter().refundOrder(userId, commodity.getId(), refundMethod, amount, refundMoney, refundReason);
    }

    @Override
    public void onCallbackInfo(RefundBean refundBean) {

    }

    @Override
    public void onSuccess(String msg) {
        hideLoading();
        // The server's message is not shown. The detail screen is opened for the same item id
        // before this screen closes.
        intent = new Intent(this, RefundDetailActivity.class);
        intent.putExtra("id", commodity.getId());
        openActivity(intent);
        exitActivity();
    }

    @Override
    public void onFailed(String msg) {
        hideLoading();
        showToast(msg);
    }
}
