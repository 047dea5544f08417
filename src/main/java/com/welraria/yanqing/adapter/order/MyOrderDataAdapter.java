/*
 * Binds order rows. Each row shows the amount paid with freight, a goods count summed over all
 * shops, a nested shop list from MyOrderChildDataAdapter, and the action buttons chosen by the
 * order status. Every button and every goods click in the nested lists reports to one
 * OnOrderActionListener. Each call passes the order id, except tracking, which passes the whole
 * order. A goods click is reported as onPay, the same call the pay button makes. The constructor
 * takes only a layout id; no item list is passed in.
 */
package com.welraria.yanqing.adapter.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.MyOrderBean;
import com.welraria.yanqing.entity.ShopBean;

public class MyOrderDataAdapter extends BaseCompatAdapter {

    /**
     * While this is null, button and goods clicks do nothing.
     */
    private OnOrderActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyOrderBean content = (MyOrderBean) item;
        bindOrder(helper, content);
    }

    public MyOrderDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindOrder(BaseViewHolder holder, final MyOrderBean data) {
        LinearLayout mLayoutOrder = holder.getView(R.id.layout_order);
        RecyclerView mLvGoods = holder.getView(R.id.lv_goods);
        TextView mTvCount = holder.getView(R.id.tv_count);
        TextView mTvCountPrice = holder.getView(R.id.tv_count_price);
        TextView mTvRefund = holder.getView(R.id.tv_refund);
        TextView mTvTracking = holder.getView(R.id.tv_logistics);
        TextView mTvConfirmReceipt = holder.getView(R.id.tv_confirm_receipt);
        TextView mTvEvalute = holder.getView(R.id.tv_evalute);
        TextView mTvChatStore = holder.getView(R.id.tv_chat_toshop);
        TextView mTvPay = holder.getView(R.id.tv_pay);
        TextView mTvClose = holder.getView(R.id.tv_close);
        TextView mTvDetail = holder.getView(R.id.tv_details);

        // Both values are concatenated as their getters return them, with no formatting, between
        // "¥" and "(含运费 … 元)".
        mTvCountPrice.setText("¥" + data.getActual_paid() + "(含运费" + data.getFreight() + "元)");
        if (data.getList() != null && !data.getList().isEmpty()) {
            // The count sums the goods amounts of every shop, e.g. 2 × one goods and 1 × another
            // give 3.
            int count = 0;
            for (ShopBean shop : data.getList()) {
                // The null check is part of the loop condition, so a shop with no goods list adds
                // nothing to the count instead of throwing.
                for (int i = 0; shop.getList() != null && i < shop.getList().size(); i++) {
                    count += shop.getList().get(i).getAmount();
                }
            }
            // When the order's shop list is null or empty, neither the count text nor the nested
            // list is set in this bind.
            mTvCount.setText("共" + count + "件商品");
            MyOrderChildDataAdapter adapter = new MyOrderChildDataAdapter(R.layout.item_my_order_child, data.getList());
            mLvGoods.setAdapter(adapter);
            mLvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            mLvGoods.setNestedScrollingEnabled(false);
            // A goods click anywhere in the nested lists is reported as onPay for this order's id.
            adapter.setListener(new MyOrderChildDataAdapter.OnChildClickListener() {
                @Override
                public void onChildClick() {
                    if (listener != null) {
                        listener.onPay(data.getId());
                    }
                }
            });
        }

        // Show the action buttons that fit the order status
        switch (data.getStatus()) {
            // Refund, evaluate and chat-store stay hidden in every listed status. A status not
            // listed here changes no visibility, so a recycled row keeps whatever the previous
            // bind set. Status 1 shows only pay and close.
            case 1:
                mTvPay.setVisibility(View.VISIBLE);
                mTvRefund.setVisibility(View.GONE);
                mTvTracking.setVisibility(View.GONE);
                mTvConfirmReceipt.setVisibility(View.GONE);
                mTvEvalute.setVisibility(View.GONE);
                mTvChatStore.setVisibility(View.GONE);
                mTvClose.setVisibility(View.VISIBLE);
                mTvDetail.setVisibility(View.GONE);
                break;
            // Status 2 shows only details.
            case 2:
                mTvChatStore.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);
                mTvTracking.setVisibility(View.GONE);
                mTvConfirmReceipt.setVisibility(View.GONE);
                mTvEvalute.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvClose.setVisibility(View.GONE);
                mTvDetail.setVisibility(View.VISIBLE);
                break;
            // Status 3 shows tracking, confirm receipt and details.
            case 3:
                mTvRefund.setVisibility(View.GONE);
                mTvTracking.setVisibility(View.VISIBLE);
                mTvConfirmReceipt.setVisibility(View.VISIBLE);
                mTvEvalute.setVisibility(View.GONE);
                mTvChatStore.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvClose.setVisibility(View.GONE);
                mTvDetail.setVisibility(View.VISIBLE);
                break;
            // Status 4 shows only details, the same as status 2.
            case 4:
                mTvEvalute.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);
                mTvTracking.setVisibility(View.GONE);
                mTvConfirmReceipt.setVisibility(View.GONE);
                mTvChatStore.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvClose.setVisibility(View.GONE);
                mTvDetail.setVisibility(View.VISIBLE);
                break;
            // Statuses 9 and 99 hide all eight buttons.
            case 9:
            case 99:
                mTvEvalute.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);
                mTvTracking.setVisibility(View.GONE);
                mTvConfirmReceipt.setVisibility(View.GONE);
                mTvChatStore.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvClose.setVisibility(View.GONE);
                mTvDetail.setVisibility(View.GONE);
                break;
        }

        // Click listeners are attached again on every bind so that each captures this row's data.
        // A hidden button still keeps its listener.
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(data.getId());
                }
            }
        });
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPay(data.getId());
                }
            }
        });
        // Tracking is the only action that receives the whole order rather than its id.
        mTvTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogistics(data);
                }
            }
        });
        mTvConfirmReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmReceipt(data.getId());
                }
            }
        });
        mTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetails(data.getId());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per action, so a single receiver handles all order buttons and goods clicks.
     */
    public interface OnOrderActionListener {
        void onPay(int id);

        void onLogistics(MyOrderBean data);

        void onConfirmReceipt(int id);

        void onDetails(int id);

        void onClose(int id);
    }

}
