/*
 * Builds the second level of a classification screen, where each row is one nav section with a
 * title and an embedded GridView. The grid is filled by a new ClassifyChildAdapter over that
 * section's entries. The click listener given here is passed to every one of those adapters, so a
 * tap in any section reaches the same callback with the entry's id.
 */
package com.welraria.yanqing.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.entity.ClassicfyNavBean;

import java.util.List;

public class ClassifyNavAdapter extends BaseAdapter {

    private List<ClassicfyNavBean> navList;
    private Context context;
    private ClassifyChildAdapter.ClassifyClickListener listener;
    public ClassifyNavAdapter(Context context,List<ClassicfyNavBean> navList,ClassifyChildAdapter.ClassifyClickListener listener){
        this.context = context;
        this.navList = navList;
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return navList.size();
    }

    @Override
    public Object getItem(int i) {
        return navList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NavHolder holder;
        if (view == null){
            holder = new NavHolder();
            // Each row inflates its own layout holding a grid, and the holder keeps the grid and
            // title for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_classicfy_large_child,null);
            holder.grid = (GridView) view.findViewById(R.id.gv_classicfy);
            holder.navName = (TextView) view.findViewById(R.id.tv_property_type);
            view.setTag(holder);
        }else {
            holder = (NavHolder) view.getTag();
        }
        ClassicfyNavBean bean = navList.get(i);
        holder.navName.setText(bean.getNav_name());
        // A new child adapter is built on each bind, but only when the section has at least one
        // entry.
        if (bean.getList()!=null){
            List<ClassicfyBean> list = bean.getList();
            if (list !=null && list.size()>0){
                ClassifyChildAdapter classifyAdapter = new ClassifyChildAdapter(context,list,listener);
                holder.grid.setAdapter(classifyAdapter);
            }
        }
        return view;
    }
    public class NavHolder{
        GridView grid;
        TextView navName;
    }
}
