/*
 * Shows a theme exhibition's works as a RecyclerView list, with one picture per row loaded through
 * YQApp's disk cache. Tapping a row passes its bean to an optional OnWorkClickListener, which is
 * set after construction.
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
import com.welraria.yanqing.entity.CultureThemeBean;

import java.util.List;

/**
 * Works of a theme exhibition, one picture per row (item_calligraphy_painting).
 */
public class CultureWorksAdapter extends RecyclerView.Adapter<CultureWorksAdapter.WorkViewHolder> {
    private Context context;
    /**
     * The caller's list is read on every bind and for the count, so changes to it show after a
     * notify call.
     */
    private List<CultureThemeBean> works;
    private OnWorkClickListener listener;

    public CultureWorksAdapter(Context context, List<CultureThemeBean> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calligraphy_painting, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        final CultureThemeBean bean = works.get(position);
        YQApp.loadImageDiskCache(context, bean.getPic(), holder.image);
        // Replaced on every bind, so a recycled row reports the bean it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set after rows were bound still applies, because the field is read at
                // tap time.
                if (listener != null) {
                    listener.onWorkClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    public void setOnWorkClickListener(OnWorkClickListener listener) {
        this.listener = listener;
    }

    public interface OnWorkClickListener {
        void onWorkClick(CultureThemeBean bean);
    }

    /**
     * Caches the row's picture view so that binding skips findViewById.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public WorkViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
