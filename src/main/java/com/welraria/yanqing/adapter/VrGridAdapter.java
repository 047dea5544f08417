/*
 * Shows one page of a longer list of VR entries in a grid. pageIndex and pageSize pick a window of
 * the shared list, and each grid position is shifted by pageIndex*pageSize to reach its entry.
 * Tapping an entry's image opens VrViewActivity with an id derived from that absolute index.
 */
package com.welraria.yanqing.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.VrLocalBean;
import com.welraria.yanqing.ui.culture.VrViewActivity;

import java.util.List;

public class VrGridAdapter extends BaseAdapter {
    private List<VrLocalBean> vrList;
    private int pageIndex,pageSize;
    private Activity activity;
    private LayoutInflater inflater;
    public VrGridAdapter(Activity activity,List<VrLocalBean> vrList,int pageIndex,int pageSize){
        this.activity = activity;
        this.vrList = vrList;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        inflater = LayoutInflater.from(activity);
    }
    /**
     * With pageSize 8 and pageIndex 1, a list of 20 has more than 16 entries, so the page shows 8;
     * a list of 13 shows 13-8=5.
     */
    @Override
    public int getCount() {
        // Number of items shown on this page
        return vrList.size()>(pageIndex+1)*pageSize?pageSize:(vrList.size()-pageIndex*pageSize);
    }

    @Override
    public Object getItem(int i) {
        // Both the item and its id use the absolute index in the full list, not the grid position.
        return vrList.get(i+pageIndex*pageSize);
    }

    @Override
    public long getItemId(int i) {
        return i+pageIndex*pageSize;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        VrHolder vrHolder;
        if (view == null){
            vrHolder = new VrHolder();
            view = inflater.inflate(R.layout.item_vrview_item,null);
            vrHolder.image = (ImageView) view.findViewById(R.id.iv_image);
            vrHolder.name = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(vrHolder);
        }else {
            vrHolder = (VrHolder) view.getTag();
        }
        // num is the entry's index in the full list; pageIndex 2, pageSize 8 and position 3 give
        // 19.
        int num = pageIndex*pageSize+position;
        VrLocalBean vrLocalBean = vrList.get(num);
        vrHolder.name.setText(vrLocalBean.getName());
        // The drawable is only set when the API level is above Jelly Bean.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN)
        vrHolder.image.setImageDrawable(ContextCompat.getDrawable(activity,vrLocalBean.getImg()));

        vrHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,VrViewActivity.class);
                // The extra is the absolute index offset by a fixed 21, so entry 19 sends 40.
                intent.putExtra("id",num+21);
                activity.startActivity(intent);
                // Custom enter and exit animations replace the default activity transition.
                activity.overridePendingTransition(R.anim.push_right_in,R.anim.alpha_out_2);
            }
        });
        return view;
    }
    private class VrHolder{
        ImageView image;
        TextView name;
    }
}
