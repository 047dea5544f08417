/*
 * Base screen that other activities extend for shared window setup, one progress dialog, toasts,
 * keyboard hiding and animated starting and finishing of screens. onCreate runs initWindow and
 * then stores the activity in the activity field. The dialog and toast helpers use that field as
 * their context, so they work only after onCreate. The progressDialog field holds at most one
 * dialog: the show methods build one only when the field is null, and dismissProgressDialog clears
 * it.
 */
package com.welraria.yanqing.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welraria.yanqing.R;

public class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    /**
     * Null whenever no dialog is live; both show methods test it to decide whether to build one.
     */
    protected ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initWindow();
        activity = this;
    }

    protected void initWindow() {
        // On KitKat the status bar is made translucent so content can draw beneath it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From Lollipop on, the translucent flags are replaced by a fully transparent status bar.
        // The layout flags let content extend under the bar, and the bar-background flag is needed
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void showProgressDialog(String message) {
        // While a dialog is live, a second call does nothing, so the dialog keeps the message from
        // the first call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Works like showProgressDialog, except that the back key and a touch outside cancel the
     * dialog. A cancel leaves progressDialog set until dismissProgressDialog runs, so later show
     * calls do nothing until then.
     */
    protected void showCancelableProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }
    }

    /**
     * Hides the dialog if it shows, and forgets it, so that the next show call builds a new one.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivityForResultTo(Context context, Class cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, requestCode);
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish. Each slide-style start helper here uses this same pair of animations.
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    protected void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    protected void startActivityTo(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    protected void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    protected void startActivityFadeIn(Intent intent) {
        startActivity(intent);
        // Differs from startActivityWithAnim only in the enter animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out_2);
    }

    protected void finishFadeOut() {
        this.finish();
        // An enter resource of 0 means no animation for the screen shown once this one closes.
        overridePendingTransition(0, R.anim.alpha_out_2);
    }

    protected void finishSlideOutRight() {
        this.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_right);
    }


    protected void hideKeyboard(View view) {
        // A null view is ignored; otherwise the keyboard is hidden for the window the view belongs
        // to.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Other names the screens call the helpers above by.
    protected void closePage() { finishSlideOutRight(); }
    protected void closeActivity() { finishSlideOutRight(); }
    protected void finishWithAnim() { finishSlideOutRight(); }
    protected void goBack() { finishSlideOutRight(); }
    protected void finishActivity() { finishSlideOutRight(); }
    protected void exitActivity() { finishSlideOutRight(); }
    protected void finishPage() { finishSlideOutRight(); }
    protected void openActivity(Intent intent) { startActivityWithAnim(intent); }
    protected void launchActivity(Intent intent) { startActivityWithAnim(intent); }
    protected void startIntent(Intent intent) { startActivityWithAnim(intent); }
    protected void startPage(Intent intent) { startActivityWithAnim(intent); }
    protected void jumpToActivity(Context context, Class cls) { startActivityTo(context, cls); }
    protected void showLoading(String message) { showProgressDialog(message); }
    protected void showLoadingDialog(String message) { showProgressDialog(message); }
    protected void showLoadingMessage(String message) { showProgressDialog(message); }
    protected void hideLoading() { dismissProgressDialog(); }
    protected void dismissLoading() { dismissProgressDialog(); }
    protected void dismissLoadingDialog() { dismissProgressDialog(); }
    protected void setupWindow() { initWindow(); }
    protected void initStatusBar() { initWindow(); }
    protected void setStatusBarTranslucent() { initWindow(); }
}
