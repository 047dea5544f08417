/*
 * Shows the suit commodities after the first in a horizontal strip. The parent's header shows
 * commodity 0, so bindItem reads position + 1 and getItemCount reports one fewer. Each tile shows
 * picture, price and name. A tap on the picture reports the tile's own position to the listener,
 * and the caller has to shift that by one to reach the list entry.
 */
package com.welraria.yanqing.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;

import java.util.ArrayList;

public class MarketSuitAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the parent, with the header commodity at index 0.
     */
    private ArrayList<CommidityBean> commodities;
    private OnCommodityClickListener listener;

    public interface OnCommodityClickListener {
        void onCommodityClick(int position);
    }

    public MarketSuitAdapter(Context context, ArrayList<CommidityBean> commodities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.commodities = commodities;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitCommodityViewHolder itemHolder = (SuitCommodityViewHolder) holder;
        bindItem(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * viewType is ignored; all tiles share one layout.
     */
    public SuitCommodityViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_market_suit_commodity, parent, false);
        return new SuitCommodityViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than commodities.
        return position;
    }

    // the first commodity is shown by the parent, so items start at index 1
    public void bindItem(SuitCommodityViewHolder holder, final int position) {
        CommidityBean commodity = commodities.get(position + 1);
        YQApp.loadImageDiskCache(context, commodity.getPic(), holder.image);
        holder.price.setText("¥" + commodity.getPrice());
        holder.name.setText(commodity.getName());

        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the tile index captured at bind time, not the list index: the first
                // tile reports 0 although it shows commodities.get(1). With no listener set, the
                // tap is ignored.
                if (listener != null)
                    listener.onCommodityClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row fewer than the list size. The list must not be empty, or the count comes out
        // negative. MarketMainAdapter only attaches this adapter when there are at least 2
        // commodities.
        return commodities.size() - 1;
    }

    public void setListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }

    public class SuitCommodityViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView price;

        public SuitCommodityViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
