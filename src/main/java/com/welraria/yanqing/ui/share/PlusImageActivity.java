/*
 * Full-screen pager preview of a list of image paths passed in the launching intent, with a
 * one-based "n/total" counter and an optional delete button. onCreate binds the views, readIntent
 * reads the extras and initViews sets up the pager. onPageSelected keeps the position field in
 * step with the pager, so a delete removes the image being shown. The back image and the hardware
 * back key both put the possibly shortened list into the same intent and return it with result
 * code 1002.
 */
package com.welraria.yanqing.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.PhotoPagerAdapter;
import com.welraria.yanqing.base.BaseActivity;

import java.util.ArrayList;

public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.position_tv)
    TextView mPositionTv;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    @BindView(R.id.back_iv)
    ImageView back_iv;


    //保存后的图片路径
    private ArrayList<String> imagePaths;

    /**
     * Zero-based index of the shown page. It comes from the "position" extra, is updated by
     * onPageSelected, and is the index deleteCurrentImage removes.
     */
    private int position;
    private PhotoPagerAdapter adapter;

    /**
     * Result code given to setResult. It is not RESULT_OK, and PublishShareActivity reads its
     * preview result outside its RESULT_OK check.
     */
    private final int RESULT_CODE = 1002;
    /**
     * A value of -1 keeps the delete button; any other value hides it. It defaults to -1 when the
     * extra is absent.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        // Binding must come before readIntent, because initViews uses the bound views.
        ButterKnife.bind(this);
        readIntent();
    }

    private void readIntent() {
        // This list object is edited in place by delete and sent back by finishWithResult.
        imagePaths = getIntent().getStringArrayListExtra("img_list");
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", -1);
        initViews();

    }

    private void initViews() {
        if (type != -1) {
            delete_iv.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(this);
        adapter = new PhotoPagerAdapter(this, imagePaths);
        mViewPager.setAdapter(adapter);
        // The counter is one-based: position 0 of three images shows "1/3".
        mPositionTv.setText(position+1 + "/" + imagePaths.size());
        // The item is selected only after the adapter is set, so the pager has pages to move to.
        mViewPager.setCurrentItem(position);
    }

    private void deleteCurrentImage() {
        if (imagePaths.size() > 0) {
            imagePaths.remove(position);
        }
        // After a removal the same index holds the following image. Deleting index 1 of [a, b, c]
        // leaves [a, c], shows "2/2" and selects c.
        refreshPosition();
        // Deleting the last image closes the preview without setting a result. The caller then
        // gets null data and clears its own list.
        if (imagePaths.size() == 0){
            finishSlideOutRight();
        }
    }

    private void refreshPosition() {
        mPositionTv.setText(position + 1 + "/" + imagePaths.size());
        mViewPager.setCurrentItem(position);
        // notifyDataSetChanged makes the pager rebuild its pages from the changed list.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_iv, R.id.delete_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_iv:
                deleteCurrentImage();
                break;
            case R.id.back_iv:
                finishWithResult();
                break;
        }
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imagePaths);
        setResult(RESULT_CODE, intent);
        finishSlideOutRight();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is stored so that delete and the counter use the page now shown.
        this.position = position;
        mPositionTv.setText(position + 1 + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is consumed so that leaving always goes through finishWithResult and
        // returns the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
