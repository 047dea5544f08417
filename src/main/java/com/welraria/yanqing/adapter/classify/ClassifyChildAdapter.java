/*
 * Lists the entries of one classification group, with each row showing a name and, when the entry
 * has one, an image loaded through LoaderImage. Rows are inflated once and rebound through a
 * cached holder. Tapping a row hands the entry's id to the ClassifyClickListener supplied at
 * construction. One listener instance can be shared by many of these adapters, so callers receive
 * ids from every grid through a single callback.
 */
package com.welraria.yanqing.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.utils.LoaderImage;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

public class ClassifyChildAdapter extends BaseAdapter {
    private List<ClassicfyBean> classifyList;
    private LayoutInflater inflater;
    private Context context;
    private ClassifyClickListener listener;
    /**
     * The listener is required, because row clicks call it without a null check.
     */
    public ClassifyChildAdapter(Context context, List<ClassicfyBean> classifyList,ClassifyClickListener listener){
        this.context = context;
        this.classifyList = classifyList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public Object getItem(int i) {
        return classifyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions; the id that clicks report is the entry's own id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassifyChildHolder holder;
        // Inflating only when no view is passed in lets the grid recycle rows, and the holder in
        // the tag avoids repeated lookups.
        if (view == null){
            holder = new ClassifyChildHolder();
            view = inflater.inflate(R.layout.item_classicfy_child,null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(holder);
        }else {
            holder = (ClassifyChildHolder) view.getTag();
        }
        final ClassicfyBean  classify = classifyList.get(i);
        // When Tools.isNull reports no image, the image view is hidden; otherwise it is shown
        // again (the row may be recycled from a hidden one). The name is set in both cases.
        if (!Tools.isNull(classify.getImg())) {
            holder.name.setText(classify.getAttr_name());
            holder.image.setVisibility(View.VISIBLE);
            LoaderImage.loadImg(context,classify.getImg(),holder.image);
        }else {
            holder.name.setText(classify.getAttr_name());
            holder.image.setVisibility(View.GONE);
        }
        // A fresh click listener on every bind captures the current entry, so a recycled row
        // reports the id of what it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(classify.getId());
            }
        });
        return view;
    }

    private class ClassifyChildHolder{
        TextView name;
        ImageView image;
    }

    public interface ClassifyClickListener{
        void onClick(int id);
    }
}
