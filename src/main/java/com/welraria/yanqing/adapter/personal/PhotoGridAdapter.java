package com.welraria.yanqing.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    private ArrayList<String> photos;
    private LayoutInflater inflater;
    private PhotoDeleteListener listener;

    public PhotoGridAdapter(ArrayList<String> photos, Context context, PhotoDeleteListener listener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        // A cell is inflated only when no recycled view is offered. Its two image views go into a
        // holder stored in the tag, so reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_photo, null);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.ib_delete);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }
        YQApp.loadImageDiskCache(YQApp.getContext(), photos.get(position), viewHolder.image);
        // The click listener is replaced on every bind, so a recycled cell always deletes the
        // position it was last bound to.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal comes before the callback so the listener sees the list without the
                // photo, then the refresh rebinds cells with later photos shifted down. Example:
                // deleting position 1 of [a, b, c] reports [a, c].
                photos.remove(position);
                listener.delete(photos);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public interface PhotoDeleteListener {
        void delete(ArrayList<String> photos);
    }

    private class PhotoViewHolder {
        ImageView image;
        ImageView deleteButton;
    }
}
