/*
 * Lists the shops of one order, each with its name, a type label and a nested RecyclerView of the
 * shop's goods built with MyOrderGoodsAdapter. A click on any goods row in a nested list calls the
 * listener set through setListener with no arguments. The receiver therefore learns only that a
 * goods row was clicked, not which row or which shop.
 */
package com.welraria.yanqing.adapter.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ShopBean;

import java.util.List;

public class MyOrderChildDataAdapter extends BaseQuickAdapter {

    /**
     * Stays null until setListener is called; goods clicks made before then are dropped.
     */
    private OnChildClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShopBean content = (ShopBean) item;
        bindShop(helper, content);
    }

    public MyOrderChildDataAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindShop(BaseViewHolder holder, final ShopBean data) {
        TextView mTvStoreType = holder.getView(R.id.tv_store_type);
        RecyclerView mLvCommodity = holder.getView(R.id.lv_commodity);
        holder.setText(R.id.tv_store_name, data.getShop_name());
        // The null check comes first so that a missing type gives 作坊 instead of throwing. Only
        // "works" or "creator" gives 名家.
        if (data.getType() != null && (data.getType().equals("works") || data.getType().equals("creator"))) {
            mTvStoreType.setText("名家");
        } else {
            mTvStoreType.setText("作坊");
        }
        // A new nested adapter is built on every bind. Nothing is set on the nested list when the
        // shop's goods list is null or empty.
        if (data.getList() != null && data.getList().size() > 0) {
            MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter(R.layout.item_goods_gray, data.getList());
            mLvCommodity.setAdapter(adapter);
            mLvCommodity.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so the inner list doesn't join in nested scrolling
            // with the outer list.
            mLvCommodity.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.onChildClick();
                    }
                }
            });
        }
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback for a goods click in any shop of this order.
     */
    public interface OnChildClickListener {
        void onChildClick();
    }

}
