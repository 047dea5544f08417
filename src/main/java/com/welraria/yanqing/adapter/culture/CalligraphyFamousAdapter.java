/*
 * Binds a list of FamousBean entries to round avatar-and-name rows: each row loads the bean's icon
 * through the app's disk-cached image loader and shows its name. Taps on the avatar go to an
 * optional OnFamousClickListener as the row's adapter position, and CultureMainAdapter maps that
 * position back to a bean id.
 */
package com.welraria.yanqing.adapter.culture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.FamousBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 文化主页面-书法名家Adapter
 */
public class CalligraphyFamousAdapter extends RecyclerView.Adapter<CalligraphyFamousAdapter.FamousViewHolder> {
    private Context context;
    private List<FamousBean> famousList;
    private OnFamousClickListener listener;

    public CalligraphyFamousAdapter(Context context, List<FamousBean> famousList) {
        this.context = context;
        this.famousList = famousList;
    }

    @Override
    public FamousViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates item_calligraphy_famous without attaching it to the parent, as RecyclerView
     * attaches the row itself.
     */
    public FamousViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calligraphy_famous, parent, false);
        return new FamousViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FamousViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The click handler captures the position given at bind time and reads the listener field only
     * when tapped, so a listener set after binding still receives taps.
     */
    public void bindItem(FamousViewHolder holder, final int position) {
        FamousBean bean = famousList.get(position);
        YQApp.loadImageDiskCache(context, bean.getIcon(), holder.headImage);
        holder.nameText.setText(bean.getName());
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFamousClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return famousList.size();
    }

    /**
     * Looks up the avatar and name views once per holder so that binding does no view searches.
     */
    public class FamousViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView nameText;

        public FamousViewHolder(View itemView) {
            super(itemView);
            headImage = (CircleImageView) itemView.findViewById(R.id.civ_head_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * With a null listener, avatar taps do nothing.
     */
    public void setOnFamousClickListener(OnFamousClickListener listener) {
        this.listener = listener;
    }

    public interface OnFamousClickListener {
        void onFamousClick(int position);
    }
}
