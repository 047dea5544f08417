/*
 * Binds delivery addresses to ListView rows that show the name, phone, full address and a default
 * box, and that have edit and delete controls. Rows are recycled through a view holder kept in the
 * view's tag. Each tap is reported to the AddressActionListener together with the row position,
 * and that listener does the actual work.
 */
package com.welraria.yanqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ReceivAddressBean;

import java.util.List;

/**
 * Delivery address rows for a ListView. The list is the caller's own instance and is read on every
 * bind, so the caller changes it in place and then calls notifyDataSetChanged.
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Not copied: getCount and getView read it directly, so its size must match what the ListView
     * was last told.
     */
    private List<ReceivAddressBean> addresses;
    private LayoutInflater inflater;
    private AddressActionListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public AddressAdapter(Context context, List<ReceivAddressBean> addresses, AddressActionListener listener) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow positions and shift after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        // A new row is inflated and its views are looked up only once; a recycled row gets its
        // holder back from its tag.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.item_address, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.defaultBox = (CheckBox) convertView.findViewById(R.id.cb_default);
            holder.edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        ReceivAddressBean bean = addresses.get(position);
        holder.name.setText(bean.getName());
        holder.mobile.setText(bean.getPhone());
        // The four parts are joined with no separator, so a province "A", a city "B", an area "C"
        // and an address "12 Road" show as "ABC12 Road".
        holder.address.setText(bean.getProvince_name() + bean.getCity_name() + bean.getArea_name() + bean.getAddress());
        // Only is_default 1 shows as checked. The click does not keep the box state: the listener
        // toggles the flag on the server and the list is reloaded.
        holder.defaultBox.setChecked(bean.getIs_default() == 1);
        // Click listeners are set again on every bind, because a recycled row must report its
        // current position and not the one it was first built for.
        holder.defaultBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDefaultOrEdit(position, true);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping edit uses the same callback as the default box, with false to tell the
                // two apart.
                listener.onDefaultOrEdit(position, false);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });
        return convertView;
    }

    /**
     * isDefault true means the default box was tapped, false means edit was tapped.
     */
    public interface AddressActionListener {
        void onDefaultOrEdit(int position, boolean isDefault);

        void onDelete(int position);
    }

    /**
     * Holds a row's six views so that rebinding skips findViewById.
     */
    private class AddressViewHolder {
        TextView name;
        TextView mobile;
        TextView address;
        CheckBox defaultBox;
        ImageView edit;
        TextView delete;
    }
}
