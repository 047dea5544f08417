/*
 * Binds each shop of an order's detail view. Each item shows the shop name, a type label, the
 * total count and price, and a nested goods list that uses MyOrderGoodsAdapter with the gray goods
 * layout. That adapter also sets up the evaluate and refund actions on each goods row. The
 * constructor takes only a layout id.
 */
package com.welraria.yanqing.adapter.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

public class OrderDetailsDataAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShopBean content = (ShopBean) item;
        bindShop(helper, content);
    }

    public OrderDetailsDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindShop(BaseViewHolder holder, ShopBean data) {
        TextView mTvShopName = holder.getView(R.id.tv_store_name);
        TextView mTvType = holder.getView(R.id.tv_store_type);
        RecyclerView mLvGoods = holder.getView(R.id.lv_commodity);
        TextView mTvCount = holder.getView(R.id.tv_count_quantity);
        TextView mTvCountPrice = holder.getView(R.id.tv_count_price);
        mTvShopName.setText(data.getShop_name());
        // The goods list must not be null, because size() is called on it right away.
        List<CommidityBean> list = data.getList();
        // Count sums amounts, and price sums price × amount, shown to the cent. For example, 12.5 × 2
        // and 30 × 1 give count 3 and "¥55.0".
        int countNum = 0;
        double countPrice = 0f;
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                countPrice += list.get(j).getPrice() * list.get(j).getAmount();
                countNum += list.get(j).getAmount();
            }
        }
        // The count and the "合计:" label share one TextView; the price goes in the next one.
        mTvCount.setText("共" + countNum + "件商品\t\t 合计:");
        mTvCountPrice.setText("¥" + Tools.formatPrice(countPrice));
        // Only "works" gives 名家; every other value gives 作坊. getType must not be null, since
        // equals is called on it.
        if (data.getType().equals("works")) {
            mTvType.setText("名家");
        } else {
            mTvType.setText("作坊");
        }
        // A new nested goods adapter is created on every bind, from the same list used for the
        // totals above.
        mLvGoods.setAdapter(new MyOrderGoodsAdapter(R.layout.item_goods_gray, data.getList()));
        mLvGoods.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
