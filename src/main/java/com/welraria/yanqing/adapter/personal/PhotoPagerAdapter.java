package com.welraria.yanqing.adapter.personal;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bm.library.PhotoView;
import com.welraria.yanqing.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * A null root with attachToRoot false keeps the page detached until instantiateItem adds it to
     * the container.
     */
    private View inflatePage(int resId) {
        return LayoutInflater.from(context).inflate(resId, null, false);

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflatePage(R.layout.view_pager_img);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.img_iv);
        photoView.enable();
        Glide.with(context)
                .load(urls.get(position))
                .into(photoView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Answering POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages, so a changed URL list shows up instead of old views.
     */
    @Override
    public int getItemPosition(Object object) {
        // 刷新页面
        return POSITION_NONE;
    }

}
