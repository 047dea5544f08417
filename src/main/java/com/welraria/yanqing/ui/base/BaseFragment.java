/*
 * Turns ViewPager-style visibility hints into two hooks: lazyLoad, which fires once per reset
 * while the fragment has a view and is visible, and onVisibilityChanged, which fires on show and
 * hide. setUserVisibleHint can arrive before the view exists, so onViewCreated repeats the same
 * check once the root view is recorded. resetLazyState, run from onCreate and onDestroy, arms
 * lazyLoad again. The class also keeps one ProgressDialog for the show and dismiss helpers and
 * their aliases, and starts activities with a slide-in animation.
 */
package com.welraria.yanqing.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welraria.yanqing.R;

public abstract class BaseFragment extends Fragment {
    /**
     * True after a show has been reported, so a hide is reported only after a show.
     */
    private boolean visible;

    private boolean needLoad;

    /**
     * The first view passed to onViewCreated; while it is null, setUserVisibleHint returns early
     * and leaves the work to onViewCreated.
     */
    private View rootView;

    private boolean useCachedView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (rootView == null) {
            // called before the view was created, return directly
            return;
        }

        if (needLoad && isVisibleToUser) {
            lazyLoad();
            needLoad = false;
        }

        // A show is reported every time the hint is true, even when the fragment is already
        // visible, but a hide is reported only on a real change from visible.
        if (isVisibleToUser) {
            onVisibilityChanged(true);
            visible = true;
        }else{
            if(visible) {
                visible = false;
                onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // reset all lazy-load flags
        resetLazyState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;

            if (getUserVisibleHint()) {
                if (needLoad) {
                    lazyLoad();
                    needLoad = false;
                }

                onVisibilityChanged(true);
                visible = true;
            }
        }

        // useCachedView is set true by resetLazyState, so super receives the first recorded view
        // rather than the one just passed.
        super.onViewCreated(useCachedView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset all lazy-load flags
        resetLazyState();
    }

    /**
     * needLoad starts false, so lazyLoad can only fire after this reset has run. It runs from both
     * onCreate and onDestroy.
     */
    private void resetLazyState() {
        needLoad = true;
        visible = false;
        rootView = null;
        useCachedView = true;
    }

    /**
     * called once when the fragment first becomes visible; subclasses load their data here
     */
    protected void lazyLoad() {
    }

    /**
     * may be called several times in the instance's lifecycle when the visibility changes
     */
    protected void onVisibilityChanged(boolean visible) {
        // Both hook names receive the same value, so a subclass can override either one.
        onUserVisibilityChanged(visible);
        onUserVisibleChanged(visible);
    }

    protected void onUserVisibilityChanged(boolean visible) { }
    protected void onUserVisibleChanged(boolean visible) { }

    ProgressDialog progressDialog = null;

    protected void showProgressDialog(Context context, String message) {
        // If a dialog is already held, it is kept and the new message is ignored; only one dialog
        // exists until dismissProgressDialog clears the field.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    protected void showCancelableProgressDialog(Context context, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }
    }

    //关闭对话框
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even if the dialog was not showing, so the next show call builds a
        // new dialog.
        progressDialog = null;
    }

    //带动画的跳转
    protected void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // This must come right after startActivity to apply to that transition, and getActivity()
        // must be non-null, so call it only while the fragment is attached.
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    protected void startActivityForResultWithAnim(Intent intent, int startCode) {
        startActivityForResult(intent, startCode);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    // Other names the fragments call the helpers above by.
    protected void showLoading(Context context, String message) { showProgressDialog(context, message); }
    protected void showLoadingDialog(Context context, String message) { showProgressDialog(context, message); }
    protected void showProgress(Context context, String message) { showProgressDialog(context, message); }
    protected void hideLoading() { dismissProgressDialog(); }
    protected void dismissLoading() { dismissProgressDialog(); }
    protected void dismissDialog() { dismissProgressDialog(); }
    protected void openActivity(Intent intent) { startActivityWithAnim(intent); }
}
