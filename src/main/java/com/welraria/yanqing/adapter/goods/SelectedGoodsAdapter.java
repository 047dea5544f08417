/*
 * Lists the goods already chosen, one row per CommidityBean inflated from item_goods_gray, showing
 * the image, name, chosen attributes, quantity and price. getView reuses a recycled view through
 * its GoodsHolder and rewrites all five views each time, so no value carries over from the item a
 * view showed before.
 */
package com.welraria.yanqing.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;

import java.util.List;

/**
 * 已选的商品
 */
public class SelectedGoodsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CommidityBean> goods;

    /**
     * The list comes before the context, the reverse of the tag adapters' constructors.
     */
    public SelectedGoodsAdapter(List<CommidityBean> goods, Context context) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder = null;
        // A new view is inflated only when none is recycled, and its five child views are looked
        // up once and kept in the holder.
        if(convertView == null) {
            holder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.item_goods_gray, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        }else {
            holder = (GoodsHolder) convertView.getTag();
        }
        CommidityBean cb = goods.get(position);
        // The attribute strings are joined with no separator: attributes "A" and "B" give "已选:AB",
        // and a null or empty list gives just "已选:".
        StringBuilder remarks = new StringBuilder();
        if(cb.getAttrStr() != null && cb.getAttrStr().size() > 0) {
            for(int i = 0; i < cb.getAttrStr().size(); i++) {
                remarks.append(cb.getAttrStr().get(i).toString());
            }
        }
        YQApp.loadImageDiskCache(context,cb.getImg(),holder.image);
        holder.name.setText(cb.getName());
        holder.remark.setText("已选:" + remarks.toString());
        // An amount of 2 shows "x2", and a price of 9.9 shows "¥9.9".
        holder.quantity.setText("x" + cb.getAmount());
        holder.price.setText("¥" + cb.getPrice());
        return convertView;
    }

    private class GoodsHolder {
        ImageView image;
        TextView name;
        TextView remark;
        TextView quantity;
        TextView price;
    }

}
