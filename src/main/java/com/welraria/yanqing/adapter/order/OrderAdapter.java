/*
 * Shows orders in a ListView, one shop per order. Each row has the shop name, a "made" tag, the
 * total count and price, and a nested ListView of the shop's goods through SelectedGoodsAdapter.
 * Row views are looked up once and cached in a holder kept in the row's tag. A new nested adapter
 * is created on every getView. getCount and getItem read the constructor's list directly, so it
 * must not be null.
 */
package com.welraria.yanqing.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.goods.SelectedGoodsAdapter;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderBean> orders;

    public OrderAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.item_order, null);
            holder.goodsList = (ListView) convertView.findViewById(R.id.lv_goods);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_count_price);
            holder.storeNameView = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.storeTypeView = (TextView) convertView.findViewById(R.id.tv_store_type);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            // The tag holds the holder so a recycled row skips the findViewById calls in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // The order's shop and the shop's goods list are used without null checks.
        OrderBean order = orders.get(position);
        holder.storeNameView.setText(order.getShop().getShop_name());
        List<CommidityBean> list = order.getShop().getList();
        // Only the first goods' type decides whether the "made" tag is shown; the list must not be
        // empty for that check to run.
        if (list.size() > 0 && list.get(0).getType() != null && list.get(0).getType().equals("made")) {
            holder.typeView.setVisibility(View.VISIBLE);
        }
        // Count sums amounts, and price sums price × amount, shown to the cent. For example, 2 × 10.0
        // and 1 × 5.5 give "共3件商品" and "¥25.5"; 3 × 1.1 gives "¥3.3".
        int count = 0;
        // Totals are summed as doubles and formatted to the cent only when shown, so small
        // rounding errors in the sum don't reach the text.
        double price = 0f;
        for (int j = 0; j < list.size(); j++) {
            count += list.get(j).getAmount();
            price += list.get(j).getPrice() * list.get(j).getAmount();
        }
        holder.countView.setText("共" + count + "件商品");
        holder.priceView.setText("¥" + Tools.formatPrice(price));
        // The nested adapter is built from the same list that produced the totals, so both stay in
        // step.
        SelectedGoodsAdapter adapter = new SelectedGoodsAdapter(list, context);
        holder.goodsList.setAdapter(adapter);
        return convertView;
    }

    /**
     * Caches one row's views; storeTypeView is looked up along with the others.
     */
    private class OrderViewHolder {
        TextView storeTypeView;
        TextView storeNameView;
        ListView goodsList;
        TextView countView;
        TextView priceView;
        TextView typeView;
    }
}
