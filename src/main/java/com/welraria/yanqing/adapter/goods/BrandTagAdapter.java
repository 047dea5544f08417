/*
 * Supplies a grid of selectable brand tags from a list of BrandsBean. getView inflates the tag
 * layout only when no view is recycled, keeps its TextView in a TagHolder, and styles each tag
 * from the bean's check flag. The list is held by reference, so a caller that flips check flags
 * and calls notifyDataSetChanged, as ScreenFilterAdapter does, sees the new styling on the next
 * draw.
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
import com.welraria.yanqing.entity.BrandsBean;

import java.util.List;

public class BrandTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BrandsBean> brands;

    public BrandTagAdapter(Context context, List<BrandsBean> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the brand itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored in the view's tag, so a recycled view skips the findViewById
        // lookup.
        TagHolder holder = null;
        if(convertView == null) {
            holder = new TagHolder();
            convertView = inflater.inflate(R.layout.nav_tag, null);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        }else {
            holder = (TagHolder) convertView.getTag();
        }

        BrandsBean bb = brands.get(position);
        holder.tagText.setText(bb.getName());
        // Both branches set text colour and background, so a recycled tag never keeps the look of
        // the brand it showed before.
        if(bb.isCheck()) {
            holder.tagText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tagText.setBackgroundResource(R.drawable.tag_commodity_true);
        }else {
            holder.tagText.setTextColor(ContextCompat.getColor(context, R.color.text_normal_color));
            holder.tagText.setBackgroundResource(R.drawable.tag_commodity__false);
        }
        return convertView;
    }

    private class TagHolder {
        TextView tagText;
    }

}
