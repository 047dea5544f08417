/*
 * Shows the refund for one order and lets the user cancel it or apply again. gotoAc starts the
 * screen with the order id, onCreate reads that id and the current user id, and then asks
 * RefundPresenter for the refund details. The presenter answers through onCallbackInfo, which
 * caches the RefundBean and its id and sets the button text from getRefund(). onClick reads that
 * button text to pick which presenter request to send after a confirm dialog. onSuccess then
 * either reloads the details or leaves the screen, and onFailed only clears the loading state and
 * shows the message.
 */
package com.welraria.yanqing.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.RefundView;
import com.welraria.yanqing.entity.RefundBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.RefundPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.Tools;

import java.util.Date;

/**
 * getMvpPresenter() supplies this presenter, and the activity implements RefundView so the
 * presenter can call back into onSuccess, onCallbackInfo and onFailed.
 */
@RequiresPresenter(RefundPresenter.class)
public class RefundDetailActivity extends AbstractMvpActivitiy<RefundView, RefundPresenter> implements RefundView {

	/**
	 * Assigned from getIntent() in onCreate and read only there.
	 */
	private Intent intent = null;

	@BindView(R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.ib_back)
	ImageView ib_back;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.tv_hint_time)
    TextView tv_hint_time;

    //取消退款或者再次申请退款
    @BindView(R.id.btn_cancel_refund)
    Button btn_cancel_refund;

    //退款金额
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;

    //退款理由
    @BindView(R.id.tv_refund_message)
    TextView tv_refund_message;

    //退款时间
    @BindView(R.id.tv_refund_date)
    TextView tv_refund_date;

    //退款方式
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;

    //联系客服
    @BindView(R.id.btn_contact)
    TextView btn_contact;

	/**
	 * orderId comes from the "id" extra and userId from UserManager. refundId stays 0 until
	 * onCallbackInfo fills it, and the cancel dialog checks it before sending anything.
	 */
	private int orderId = 0,userId = 0,refundId = 0;

	/**
	 * Null until the first non-null details callback. The reapply branch and onSuccess both read
	 * this cached copy.
	 */
	private RefundBean refund = null;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_price)
    TextView tv_price;


    @BindView(R.id.tv_quantity)
    TextView tv_quantity;

    /**
     * Puts the order id under the key "id", which onCreate reads back. overridePendingTransition
     * is called after startActivity, so the animation applies to this switch.
     */
    public static void gotoAc(Activity context, int id) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_refund_details);
        ButterKnife.bind(this);
        intent = getIntent();
        // getInt returns 0 when the "id" key is absent, and that 0 would then be sent as the order
        // id.
        orderId = intent.getExtras().getInt("id");
        userId = UserManager.getInstance().getUserId(this);
        tv_title.setText("退款");
        // Runs after ButterKnife.bind, so the views are assigned before the details callback
        // writes to them.
        loadRefundDetails();
    }

    /**
     * 加载退款详情
     */
	private void loadRefundDetails() {
	    // The loading indicator shown here is hidden by onCallbackInfo on success or by onFailed
	    // on error.
	    showLoading("loading...");
        getMvpPresenter().getRefundDetails(userId,orderId);
    }

	@OnClick({R.id.ib_back, R.id.btn_cancel_refund})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                goBack();
                break;
            }
            case R.id.btn_cancel_refund: {
                // The button text is the only record of state. onCallbackInfo sets "取消退款" when
                // getRefund() <= 0 and "再次申请" otherwise, so changing either label there changes
                // which branch runs.
                if(btn_cancel_refund.getText().toString().equals("取消退款")) {
                    // The positive button, labelled "否", does nothing. The negative button,
                    // labelled "确定", sends the request.
                    new AlertDialog.Builder(this).setMessage("是否取消退款?")
                            .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Skips the request while refundId is still 0, that is, before any
                            // details have arrived.
                            if (refundId > 0) {
                                showLoading("loading..");
                                getMvpPresenter().cancelRefund(userId, refundId);
                            }
                        }
                    }).show();
                }else {
                    // Reapplying resends the cached refund's type, amount, apply_refund value and
                    // reason, so it needs a successful details load first.
                    if(refund != null){
                        new AlertDialog.Builder(this).setMessage("再次申请退款吗?")
                                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading("loading...");
                                getMvpPresenter().refundOrder(userId,orderId,refund.getRefund_type(),refund.getAmount(),refund.getApply_refund(),refund.getRefund_reason());
                            }
                        }).show();
                    }
                }
                break;
            }
            default:
                break;
        }

    }


    /**
     * 取消退款或再次申请成功
     */
    @Override
    public void onSuccess(String result) {
        hideLoading();
        // Branches on the refund cached before the request. A positive getRefund() means the
        // button was showing "再次申请", so the details are reloaded to show the new application.
        // Otherwise the request was a cancel, so the user sees a toast and the screen closes.
        if(refund.getRefund() > 0){
            showLoading("loading...");
            getMvpPresenter().getRefundDetails(userId, orderId);
        }else{
            showToast("已取消退款");
            goBack();
        }
    }

    /**
     * 获取退款详情
     */
	@Override
	public void onCallbackInfo(RefundBean refundBean) {
		hideLoading();
		if(refundBean != null){
		    refund = refundBean;
			// Formats the gap between now and die_time with Tools.differentDate, and the text is
			// shown after "还剩".
			String time = Tools.differentDate(new Date(),Tools.stringToDate(refundBean.getDie_time()));
			tv_hint_time.setText("还剩" + time);
            refundId = refundBean.getId();
            tv_refund_money.setText("退款金额:¥" + refundBean.getApply_refund());
            tv_refund_type.setText("退款方式:" + refundBean.getRefund_type());
            tv_refund_date.setText("退款申请时间:" + refundBean.getCreated_at());
            tv_refund_message.setText("退款理由:" + refundBean.getRefund_reason());
            // getRefund() > 0 is treated as rejected: the countdown is hidden and the button
            // offers to apply again. Any other value shows the waiting hint, the countdown and the
            // cancel label.
            if(refundBean.getRefund() > 0){
                tv_hint_time.setVisibility(View.GONE);
                tv_hint.setText("商家拒绝了您的退款");
                btn_cancel_refund.setText("再次申请");
            }else{
                tv_hint.setText("请等待商家处理");
                tv_hint_time.setVisibility(View.VISIBLE);
                btn_cancel_refund.setText("取消退款");
            }

            // The goods section is filled only when getList() is non-null. Otherwise those views
            // keep whatever they showed before.
            if(refundBean.getList() != null){
                YQApp.loadImageDiskCache(this,refundBean.getList().getImg(),iv_image);
                tv_goods_name.setText(refundBean.getList().getName());
                tv_remark.setText(refundBean.getList().getRemark());
                tv_price.setText("¥" + refundBean.getList().getPrice());
            }
		}
	}

	@Override
	public void onFailed(String result) {
		// Shared by all three presenter requests, so it must clear whichever loading indicator is
		// showing.
		hideLoading();
		showToast(result);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
        goBack();
	}

}
