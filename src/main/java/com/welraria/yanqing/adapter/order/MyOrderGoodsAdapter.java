/*
 * Binds each goods row with its image, name, attribute text, quantity and price. It also sets up
 * two actions, evaluate and refund. Their visibility depends on the goods status, the order
 * status, the refund deadline die_time and the goods type. Evaluate opens EvaluateActivity. Refund
 * opens either the refund details or a new refund request. Both clicks cast mContext to Activity,
 * so the adapter has to be created with an Activity context.
 */
package com.welraria.yanqing.adapter.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.ui.order.EvaluateActivity;
import com.welraria.yanqing.ui.order.RefundActivity;
import com.welraria.yanqing.ui.order.RefundDetailActivity;
import com.welraria.yanqing.utils.Tools;

import java.util.Date;
import java.util.List;

public class MyOrderGoodsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommidityBean content = (CommidityBean) item;
        bindGoods(helper, content);
    }

    public MyOrderGoodsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindGoods(BaseViewHolder holder, final CommidityBean data) {
        ImageView mIvImage = holder.getView(R.id.iv_image);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvRemark = holder.getView(R.id.tv_remark);
        TextView mTvPrice = holder.getView(R.id.tv_price);
        TextView mTvAmount = holder.getView(R.id.tv_quantity);
        TextView mTvEvaluate = holder.getView(R.id.tv_evalute);
        TextView mTvRefund = holder.getView(R.id.tv_refund);
        LinearLayout mLlStatus = holder.getView(R.id.layout_status);
        YQApp.loadImageDiskCache(mContext, data.getImg(), mIvImage);

        // Evaluate shows only for goods not yet assessed (0), with goods status 2 and order status
        // 4; any other mix hides it.
        if (data.getIs_assess() == 0 && data.getStatus() == 2 && data.getOrder_status() == 4) {
            mTvEvaluate.setVisibility(View.VISIBLE);
        } else {
            mTvEvaluate.setVisibility(View.GONE);
        }
        // dieTime stays null when Tools.isNull reports die_time as empty.
        Date dieTime = null;
        if (!Tools.isNull(data.getDie_time())) {
            dieTime = Tools.stringToDate(data.getDie_time());
        }
        // now is made by formatting the current time and parsing it back with the same helper used
        // for dieTime, so both dates go through the same conversion before compare_date.
        Date now = Tools.stringToDate(Tools.getCurrenTimeStrDate());
        // Status 0 hides the whole status layout, any other shows it (a recycled row may have hidden
        // it). Status 3 shows refund as 退款中. Status 2 shows refund for order status 2 or 3, or
        // for 4 while compare_date(now, dieTime) returns -1.
        mLlStatus.setVisibility(View.VISIBLE);
        if (data.getStatus() == 0) {
            mLlStatus.setVisibility(View.GONE);
        } else if (data.getStatus() == 3) {
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setText("退款中");
        } else if (data.getStatus() == 2 && (data.getOrder_status() == 3 ||
                data.getOrder_status() == 2 || (data.getOrder_status() == 4 &&
                Tools.compare_date(now, dieTime) == -1))) {
            mTvRefund.setVisibility(View.VISIBLE);
        } else {
            mTvRefund.setVisibility(View.GONE);
        }

        // This check must stay after the status block. For goods of type "works" or "made" it
        // hides refund whatever that block decided.
        if (!Tools.isNull(data.getType()) && (data.getType()
                .equals("works") || data.getType().equals("made"))) {
            mTvRefund.setVisibility(View.GONE);
        }
        mTvName.setText(data.getName());
        // The remark is the collection's string form plus a trailing comma. For a standard list
        // holding red and L it reads "[red, L],". When the collection is empty the remark text is
        // not set in this bind.
        if (!data.getAttrStr().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            if (data.getAttrStr().size() > 0) {
                sb.append(data.getAttrStr() + ",");
            }
            mTvRemark.setText(sb.toString());
        }
        // Quantity and price are concatenated as returned, e.g. amount 2 gives "x2".
        mTvAmount.setText("x" + data.getAmount());
        mTvPrice.setText("¥" + data.getPrice());

        mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateActivity.gotoAc((Activity) mContext, data);
            }
        });

        // Goods in status 3, or with refund of 1 or more, open the refund details by goods id. Any
        // other goods, e.g. status 2 with refund 0, start a new refund request carrying the whole
        // goods object.
        mTvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getStatus() == 3) {
                    RefundDetailActivity.gotoAc((Activity) mContext, data.getId());
                } else if (data.getRefund() >= 1) {
                    RefundDetailActivity.gotoAc((Activity) mContext, data.getId());
                } else {
                    RefundActivity.gotoAc((Activity) mContext, data);
                }
            }
        });
    }

}
