/*
 * Fills the picture grid of one shared post, with one item_image cell per URL. Each cell's image
 * is loaded through YQApp's disk cache at bind time.
 */
package com.welraria.yanqing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;

import java.util.ArrayList;

/**
 * Picture grid of one shared post; each cell is an item_image loaded from a URL.
 */
public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ImageViewHolder> {
    private Context context;
    /**
     * One cell per entry. An empty list shows no cells.
     */
    private ArrayList<String> urls;

    public ShareImageAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Loaded on every bind, so a recycled cell is given the picture for its new position.
        YQApp.loadImageDiskCache(context, urls.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The cell layout's view id is "image", not iv_image as in the other row layouts.
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
