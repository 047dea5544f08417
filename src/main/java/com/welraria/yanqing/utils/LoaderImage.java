/*
 * Loads remote images into ImageViews with Glide. Two helpers show img_wrong when a load fails and
 * fade the image in. The third helper resizes the view's height to fit the image's aspect ratio.
 */
package com.welraria.yanqing.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.welraria.yanqing.R;

public class LoaderImage {
    public static void load(Context context, String url, ImageView imgView){
        Glide.with(context).load(url).error(R.drawable.img_wrong).crossFade()
                .into(imgView);
    }

    public static void loadIntoUseFitWidth(Context context, final String imageUrl,final ImageView imageView) {
        // SOURCE keeps the original download in the disk cache. Here img_wrong is the placeholder
        // shown while loading, not an error image.
        Glide.with(context).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if(imageView == null) {
                    return false;
                }
                if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // The height follows the content width. A 300 px view with 10 px side padding
                // gives 280. A 560×400 image then scales by 0.5 to 200, plus top and bottom
                // padding. If the view is not measured yet, its width is 0 and the height is just
                // the padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                // Returning false lets Glide still put the drawable into the view after the
                // resize.
                return false;
            }
        }).placeholder(R.drawable.img_wrong)
                .into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imgView) {
        Glide.with(context).load(url).error(R.drawable.img_wrong).crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .into(imgView);
    }

}
