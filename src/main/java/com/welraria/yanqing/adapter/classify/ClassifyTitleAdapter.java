/*
 * Renders the top-level classification titles as a list and highlights the selected one. Each
 * bean's isCheckd flag picks the look, so moving the highlight means changing those flags in the
 * data and refreshing the list.
 */
package com.welraria.yanqing.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ClassicfyTitleBean;

import java.util.List;

public class ClassifyTitleAdapter extends BaseAdapter {

    private List<ClassicfyTitleBean> titleList;
    private Context context;
    public ClassifyTitleAdapter(Context context,List<ClassicfyTitleBean> titleList){
        this.context = context;
        this.titleList = titleList;

    }
    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int i) {
        return titleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TitleHolder holder;
        // Views are inflated once and reused through a holder stored in the tag.
        if (view == null){
            holder = new TitleHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_classicfy_large,null);
            holder.name = (TextView) view.findViewById(R.id.tv_classic_large);
            view.setTag(holder);
        }else {
            holder = (TitleHolder) view.getTag();
        }
        ClassicfyTitleBean bean = titleList.get(i);
        holder.name.setText(bean.getNav_name());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // previous row's style. Selected titles get red text on a transparent background; others
        // get normal text on white.
        if (bean.isCheckd()){
            holder.name.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.name.setBackgroundResource(R.color.transparent);
        }else {
            holder.name.setTextColor(context.getResources().getColor(R.color.text_normal_color));
            holder.name.setBackgroundResource(R.color.white);
        }
        return view;
    }
    private class TitleHolder{
        TextView name;
    }
}
