/*
 * Shows a parcel's tracking entries as ListView rows. Each row has a timeline marker image, the
 * status text, and the entry's time split into a date part and a time-of-day part. getView reuses
 * a recycled row through the holder kept in its tag and picks the marker by position: first, last
 * or in between. getCount and getItem read the constructor's list directly, so that list must not
 * be null.
 */
package com.welraria.yanqing.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.LogisticsBean;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private List<LogisticsBean.DataBean> data;
    private LayoutInflater inflater;

    public LogisticsAdapter(Context context, List<LogisticsBean.DataBean> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder holder;
        if (convertView == null) {
            holder = new LogisticsViewHolder();
            convertView = inflater.inflate(R.layout.item_logistics, null);
            holder.lineView = (ImageView) convertView.findViewById(R.id.iv_line);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_status_info);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // Storing the holder in the tag lets the else branch reuse the looked-up views instead
            // of calling findViewById again for every bind.
            convertView.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            LogisticsBean.DataBean content = data.get(position);
            // First, last and middle entries use different timeline markers
            if (position == 0) {
                holder.lineView.setImageResource(R.drawable.point_on);
            } else if (data.size() - 1 == position) {
                holder.lineView.setImageResource(R.drawable.point_under);
            } else {
                holder.lineView.setImageResource(R.drawable.point_in);
            }
            holder.infoView.setText(content.getContext());
            // Both parts come from the same getTime string through two Tools helpers. The date
            // part is trimmed before it is shown.
            String datestr = Tools.subDateStr(content.getTime());
            String timestr = Tools.subTimeStr(content.getTime());
            holder.timeView.setText(timestr);
            holder.dateView.setText(datestr.trim());
        }
        return convertView;
    }

    /**
     * Caches one row's four views so that binding a recycled row needs no lookups.
     */
    private class LogisticsViewHolder {
        TextView timeView;
        TextView dateView;
        TextView infoView;
        ImageView lineView;
    }

}
