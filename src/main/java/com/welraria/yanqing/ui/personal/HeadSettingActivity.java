/*
 * Lets the user crop an image into a head picture. The image Uri arrives as the data of the
 * launching Intent and is shown in the ClipViewLayout. On confirm, the clipped bitmap is written
 * as a JPEG to the app cache and its file Uri is returned to the caller. onCreate binds views
 * before initView runs, so the toolbar and clip layout fields are already set when they are used.
 * Cancel finishes without setting a result; confirm sets result code 10010 with the file Uri under
 * the "uri" extra.
 */
package com.welraria.yanqing.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.weight.ImageClip.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class HeadSettingActivity extends BaseActivity {

    @BindView(R.id.cvl_rect)
    ClipViewLayout cvlRect;
    @BindView(R.id.toolbar)
    Toolbar       toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Holds the starting Intent; its data Uri is the image that gets cropped.
     */
    private Intent launchIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_setting);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        toolbar.setTitle("选取头像");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // The title and its color are applied before the toolbar becomes the action bar.
        setSupportActionBar(toolbar);
        launchIntent = getIntent();
        cvlRect.setImageSrc(launchIntent.getData());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishSlideOutRight();
                break;
            case R.id.tv_ok:
                // The Uri is returned even if writing failed, because saveClipImage logs IO errors
                // instead of throwing.
                Uri uri=saveClipImage();
                Intent intent=new Intent();
                intent.putExtra("uri",uri);
                setResult(10010,intent);
                finishSlideOutRight();
                break;
        }
    }

    /**
     * Writes the clipped bitmap to one fixed cache file name, so each confirm overwrites the
     * previous crop. The JPEG quality is 90 on the 0 to 100 scale.
     */
    private Uri saveClipImage() {
        Bitmap bitmap = cvlRect.getClippedBitmap();
        Uri uri= Uri.fromFile(new File(getCacheDir(),"yanqing_head_img.jpg"));

        if (uri != null)
        {
            OutputStream outputStream = null;
            try
            {
                outputStream = getContentResolver().openOutputStream(uri);
                if(outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            }
            catch (IOException e)
            {
                Log.e("android", "Cannot open file: " + uri, e);
            }
            finally
            {
                // Closing in finally releases the stream whether compress succeeded or opening the
                // stream threw.
                try {
                    if(outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return  uri;
    }

}
