/*
 * Settings screen for the user passed in the "userinfo" extra, with a nickname, an avatar,
 * password change and logout. For the avatar, a popup leads to the camera or the gallery once
 * permissions are granted. Either result goes through startCrop to HeadSettingActivity, whose
 * "uri" result is stored locally, shown and uploaded by the presenter. The nickname editor is
 * started with request code 2, and its result updates the label. Logout clears the login flag and
 * calls the presenter, and both its success and failure callbacks close the main activity and open
 * login.
 */
package com.welraria.yanqing.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.AvatarView;
import com.welraria.yanqing.dialog.PhotoPopupWindow;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.SetupPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.utils.FileUtil;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;
import com.welraria.yanqing.wechat.AppConfig;
import com.calsato.rx.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 设置页
 */
@RequiresPresenter(SetupPresenter.class)
public class SetupActivity extends AbstractMvpActivitiy<AvatarView, SetupPresenter>
        implements AvatarView{
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.civ_head_img)
    ImageView civ_head_img;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_bind)
    RelativeLayout rl_bind;
    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;
    @BindView(R.id.tv_loginout)
    TextView tv_loginout;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    private Intent launchIntent = null;
    /**
     * Created once in onCreate. The popup helpers call it without a null check, so they must not
     * run before initAvatarPopup.
     */
    private PhotoPopupWindow avatarPopup = null;
    /**
     * Set by takePhoto and read when the camera returns. It is not saved in instance state, so it
     * holds only the file of the latest capture started by this instance.
     */
    private File avatarFile;

    private boolean permissionEnabled = true;
    //用户基本信息
    private UserBean userBean;
    /**
     * Created in onCreate before initAvatarPopup, whose callbacks check and request permissions
     * through it.
     */
    private RxPermissions rxPermissions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        // Registered with FinishActivityManager so the shared manager can finish it along with
        // other tracked activities.
        FinishActivityManager.getManager().addActivity(this);

        launchIntent = getIntent();
        // Callers must put a UserBean under "userinfo". getExtras() is dereferenced directly, and
        // later code reads userBean (display, logout, avatar upload) without a null check.
        userBean = (UserBean)launchIntent.getExtras().get("userinfo");
        rxPermissions = new RxPermissions(this);
        initViews();
        initAvatarPopup();
    }

    /**
     * Only a denial has an effect, which is a toast. After a grant nothing is started, so the user
     * must pick camera or gallery again.
     */
    private void requestStoragePermissions(String... permissions){
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(!aBoolean){
                            showToast("APP未能获取需要的相关权限,功能将不能使用.");
                        }
                    }
                });
    }
    private void initViews() {
        tv_title.setText("");
        showUserInfo();
    }

    private void showUserInfo() {
        tv_nickname.setText(userBean.getNickname());
        // Disk and memory caching are both skipped so the current avatar is fetched fresh each
        // time, even if its URL has not changed after an update.
        Glide.with(this).load(userBean.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(civ_head_img);
        // The name goes into the mobile label only when Tools.isNull says it has content.
        // Otherwise the layout's text stays.
        if(!Tools.isNull(userBean.getName())){
            tv_mobile.setText(userBean.getName());
        }
    }

    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.rl_nickname:
                Intent intent = new Intent(this,NickNameSetupActivity.class);
                intent.putExtra("nickname",tv_nickname.getText().toString());
                // Request code 2 is matched by case 2 in onActivityResult, which reads the
                // returned "nickname" extra.
                startActivityForResultWithAnim(intent,2);
                break;
            case R.id.civ_head_img:
                showAvatarPopup();
                break;
            case R.id.tv_loginout:
                // The logout action is attached to the negative button labelled "确定", and the
                // positive "取消" button does nothing but close the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("是否退出登录?")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //设置登录状态
                                SPUtils.getInstance("login").put("isLogin",false);
                                getMvpPresenter().logOut(userBean.getId());
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;
            case R.id.rl_pwd:
                startActivityWithAnim(new Intent(this,ModifyPasswordActivity.class));
                break;
        }
    }


    @Override
    public void showPd() {
        showProgressDialog("loading");
    }

    @Override
    public void hidePd() {
        dismissProgressDialog();
    }

    @Override
    public void onCallbackLogOut(String response) {
        logoutAndGoToLogin();
    }

    @Override
    public void onFailed(String message) {
        logoutAndGoToLogin();
    }

    @Override
    public void onCallbackUpdateAvatar(String localPath) {
        YQApp.loadImageDiskCache(this,localPath,civ_head_img);
    }

    private void initAvatarPopup() {
        avatarPopup = new PhotoPopupWindow(this);
        avatarPopup.setListener(new PhotoPopupWindow.PhotoCallback() {
            @Override
            public void onCamera() {
                // Camera and gallery both require WRITE_EXTERNAL_STORAGE and CAMERA. If either is
                // missing, both are requested and nothing opens yet.
                if(rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")
                        && rxPermissions.isGranted("android.permission.CAMERA")){
                    takePhoto();
                }else{
                    requestStoragePermissions("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA");
                }
            }

            @Override
            public void onPhoto() {
                if(rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")
                        && rxPermissions.isGranted("android.permission.CAMERA")){
                    pickFromGallery();
                }else{
                    requestStoragePermissions("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA");
                }
            }

            @Override
            public void onCancel() {
                // The popup is hidden only if it is showing.
                if (isAvatarPopupShowing()) {
                    hideAvatarPopup();
                }
            }
        });
    }

    private void showAvatarPopup() {
        View view = getWindow().getDecorView();
        // Anchored to the decor view at bottom-left with zero offset, so the popup shows along the
        // bottom of the window.
        avatarPopup.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
    }

    private void hideAvatarPopup() {
        avatarPopup.dismiss();
    }

    private void takePhoto() {
        // Save the file using the current time as a part of the file name
        avatarFile = new File(FileUtil.checkDirPath(AppConfig.imageDir), Tools.MD5("yanqing_head_img")+System.currentTimeMillis() + ".jpg");
        startCameraCapture(avatarFile, REQ_TAKE_PHOTO);

        // The popup is hidden after the camera intent is started, whether or not it launched.
        if (isAvatarPopupShowing()) {
            hideAvatarPopup();
        }
    }
    private void pickFromGallery() {

        // The gallery also needs READ_EXTERNAL_STORAGE. Request code 103 is not handled in this
        // class, so after a grant the user must choose the gallery again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    103);
        } else {
            startGalleryPick(REQ_SYSTEM_PICK_PHOTO);
        }

        if (isAvatarPopupShowing()) {
            hideAvatarPopup();
        }
    }

    /**
     * 调用系统相机采集图片
     *
     * @param file 图片存储的临时文件
     * @param requestCode 请求码
     */
    private void startCameraCapture(File file, int requestCode) {
        // Create the Intent for Image Capture.
        Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // Store the returned image by Camera Activity at a defined location
        if (Build.VERSION.SDK_INT >= 24) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(file));
        }

        // A SecurityException from launching the camera is caught so the screen stays open, and an
        // empty toast is shown.
        try {
            startActivityForResult(captureIntent, requestCode);
        } catch (SecurityException e) {
            e.printStackTrace();
            showToast("");
        }
    }

    /**
     * Intent to pick images from gallery
     *
     * @param requestCode 请求码
     */
    private void startGalleryPick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapping the pick intent in a chooser lets the user choose which gallery app handles it.
        Intent pickIntent = Intent.createChooser(intent, "");
        startActivityForResult(pickIntent, requestCode);
    }
    /**
     * Request code 2, used for the nickname editor, must stay different from these three.
     */
    private static final int REQ_TAKE_PHOTO = 100; // 拍照获取头像
    private static final int REQ_SYSTEM_PICK_PHOTO = 101; // 相册获取头像
    private static final int REQ_CUT_PHOTO = 10010;         // 裁剪照片
    private void startCrop(Uri uri,int requestCode) {
        // A null Uri, for example from a pick that returned no data, ends the flow without
        // cropping.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        // HeadSettingActivity receives the image as the intent data and is expected to return the
        // cropped image's Uri under the "uri" extra, read in case REQ_CUT_PHOTO.
        intent.setClass(this,HeadSettingActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    private boolean isAvatarPopupShowing() {
        return avatarPopup.isShowing();
    }


    private void logoutAndGoToLogin(){
        FinishActivityManager.getManager().finishActivity(MainActivity.class);
        startActivityWithAnim(new Intent(this, LoginActivity.class));
        finishSlideOutRight();
    }

    /**
     * 拍照、相册选图、裁剪及修改昵称后的返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // REQ_TAKE_PHOTO and code 2 break out to the crop step below, while the other cases
        // return. A nickname result arrives with result code 2, not RESULT_OK (-1), so it never
        // triggers a crop.
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                break;
            case REQ_SYSTEM_PICK_PHOTO:
                // 接收相册返回的结果
                if (resultCode ==RESULT_OK) {
                    // A RESULT_OK pick is assumed to carry data with a Uri; neither is checked for
                    // null here.
                    Uri uri = intent.getData();
                    Log.i("SetupActivity", "" + uri.toString());
                    startCrop(uri,REQ_CUT_PHOTO);
                }
                return;
            case REQ_CUT_PHOTO:
                Log.i("SetupActivity","");
                // The crop result is handled whenever an intent comes back, whatever the result
                // code, and a missing "uri" extra ends it quietly.
                if(intent != null){
                    Uri selectedImage = (Uri) intent.getExtras().get("uri");
                    if(selectedImage == null){
                        return;
                    }
                    String path = selectedImage.getPath();
                    // The path is stored locally and shown before the presenter uploads it, so the
                    // avatar changes at once even while the upload is still running.
                    UserManager.getInstance().updateAvatar(YQApp.getContext(),path);
                    YQApp.loadImageDiskCache(this,path,civ_head_img);
                    getMvpPresenter().updateAvatar(userBean.getId(),path);
                }
                return;
            case 2:
                if (intent != null) {
                    String nickname = intent.getStringExtra("nickname");
                    tv_nickname.setText(nickname);
                }
                break;
            default:
                return;
        }
        // 拍照成功后进入裁剪
        if (resultCode == RESULT_OK) {
            Log.i("SetupActivity", "" + avatarFile);
            // The camera wrote its image to avatarFile, so a file Uri of that path is handed to
            // the cropper.
            startCrop(Uri.fromFile(avatarFile),REQ_CUT_PHOTO);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity, and finishSlideOutRight is then
        // called as well.
        super.onBackPressed();
        finishSlideOutRight();
    }

    public Activity getActivity() {
        return this;
    }
}
