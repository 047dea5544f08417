package com.welraria.yanqing.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private List<ProvinceBean> provinces;
    private LayoutInflater inflater;

    public ProvinceAdapter(Context context,List<ProvinceBean> provinces) {
        this.provinces = provinces;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // On first inflation, a holder with the name view is stored in the tag and then read back
        // on reuse. The layout and holder are city-named but show only the province's area.
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            convertView = inflater.inflate(R.layout.item_city, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(provinces.get(position).getArea());
        return convertView;
    }

    private class CityViewHolder {
        TextView nameView;
    }
}
