/*
 * Supplies a grid of selectable attribute tags, one per ClassicfyBean, using the same tag layout
 * and styling as the brand tags. getView inflates the layout only when no view is recycled, caches
 * its TextView in a TagHolder, and writes the attribute name. The style follows each bean's check
 * flag. Because the list is shared by reference, flag changes made by the caller show after
 * notifyDataSetChanged.
 */
package com.welraria.yanqing.adapter.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ClassicfyBean;

import java.util.List;

public class ClassicTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ClassicfyBean> classics;

    public ClassicTagAdapter(Context context, List<ClassicfyBean> classics) {
        this.context = context;
        this.classics = classics;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return classics.size();
    }

    @Override
    public Object getItem(int position) {
        return classics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids depend on list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view brings its holder back through getTag, so the label lookup runs only
        // once per inflated view.
        TagHolder holder = null;
        if(convertView == null) {
            holder = new TagHolder();
            convertView = inflater.inflate(R.layout.nav_tag, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        }else {
            holder = (TagHolder) convertView.getTag();
        }

        ClassicfyBean cb = classics.get(position);
        holder.label.setText(cb.getAttr_name());
        // Both branches set colour and background, so a reused view never shows a stale selection.
        if(cb.isCheck()) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.label.setBackgroundResource(R.drawable.tag_commodity_true);
        }else {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.text_normal_color));
            holder.label.setBackgroundResource(R.drawable.tag_commodity__false);
        }
        return convertView;
    }

    private class TagHolder {
        TextView label;
    }

}
