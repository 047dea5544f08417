package com.welraria.yanqing.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.d.d.b.b_2;
import com.a.a.g_2;
import com.a.a.h.b.j;
import com.a.a.h.d_2;
import com.welraria.yanqing.R;

public class LoaderImage {
    public static void load(Context context, String url, ImageView imgView){
        g_2.b(context).a(url).b(R.drawable.img_wrong).d()
                .a(imgView);
    }

    /**
     * Loads the image and then resizes the view's height to match the image's aspect ratio at the
     * view's current width.
     */
    public static void loadIntoUseFitWidth(Context context, final String imageUrl,final ImageView imageView) {
        g_2.b(context).a(imageUrl).a(com.a.a.d.b.b_2.SOURCE).a(new d_2<String, b_2>() {
            @Override
            public boolean onException(Exception e, String model, j<b_2> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // When the view is gone, nothing is resized.
                if(imageView == null) {
                    return false;
                }
                if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    // FIT_XY stretches the drawable to fill the box that is computed below.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // This is the content width. If the view has not been laid out yet, getWidth() is
                // 0 and the height becomes only the padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                // Example: content width 400 and an image of 200x100 give a scale of 2, so the
                // height is 200 plus the vertical padding.
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                return false;
            }
        }).a(R.drawable.img_wrong)
                .a(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imgView) {
        g_2.b(context).a(url).b(R.drawable.img_wrong).d().a(com.a.a.d.b.b_2.SOURCE)
                .a(false)
                .a(imgView);
    }

}
