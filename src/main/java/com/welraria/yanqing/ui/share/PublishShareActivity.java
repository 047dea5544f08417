/*
 * Screen for composing a post: text with a countdown from 500 characters and up to 9 images from
 * the camera or the album, published through the presenter's pushDynamic with the "uid" extra.
 * imagePaths is the shared state. The grid adapter displays it, camera and album results append to
 * it, and the preview screen replaces it with the list it returns. After every change
 * updateAddButton hides the add button at 9 images. The presenter answers through onSuccess or
 * onFailed, which close the progress dialog.
 */
package com.welraria.yanqing.ui.share;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.PhotoGridAdapter;
import com.welraria.yanqing.wechat.AppConfig;
import com.welraria.yanqing.contract.ShareView;
import com.welraria.yanqing.dialog.PhotoPopupWindow;
import com.welraria.yanqing.entity.ShareBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.SharedPresenter;
import com.welraria.yanqing.utils.FileUtil;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.File;
import java.util.ArrayList;

@RequiresPresenter(value = SharedPresenter.class)
public class PublishShareActivity extends AbstractMvpActivitiy<ShareView, SharedPresenter>
        implements AdapterView.OnItemClickListener, PhotoGridAdapter.PhotoDeleteListener, ShareView {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_push)
    Button btn_push;
    @BindView(R.id.gridview_photo)
    GridView gridView_image;

    @BindView(R.id.et_conment)
    EditText et_conment;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.iv_add_photo)
    ImageView iv_add_photo;

    /**
     * The file the camera writes into. It is set just before startCamera and read back in
     * onActivityResult for REQUEST_CAMERA.
     */
    private File tempFile;
    /**
     * This code serves as both the camera activity request code and the camera permission request
     * code.
     */
    private final int REQUEST_CAMERA = 1000;
    private final int REQUEST_ALBUM = 1001;
    /**
     * 1002 is also the result code PlusImageActivity returns, but only the request code is checked
     * here.
     */
    private final int REQUEST_PREVIEW = 1002;

    private Intent intent = null;
    //图片
    private PhotoGridAdapter imageAdapter = null;
    /**
     * This same list object is handed to the grid adapter. It is always changed in place and then
     * followed by notifyDataSetChanged.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private PhotoPopupWindow photoDialog = null;
    private int uid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_publish_share);
        ButterKnife.bind(this);
        intent = getIntent();
        // getExtras() must be non-null here, so the caller has to pass "uid" (ShareActivity does).
        uid = intent.getExtras().getInt("uid");
        initViews();
        initPhotoDialog();
    }

    private void initViews() {
        tv_title.setText("");
        imageAdapter = new PhotoGridAdapter(imagePaths, this, this);
        gridView_image.setAdapter(imageAdapter);
        gridView_image.setOnItemClickListener(this);
        et_conment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 500. For example, 120 typed characters show
                // 380.
                int length = 500 - et_conment.getText().toString().length();
                tv_length.setText("" + length);
            }
        });
    }


    @OnClick({R.id.ib_back, R.id.iv_add_photo, R.id.btn_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            case R.id.iv_add_photo:
                // The keyboard is hidden before the bottom popup is shown.
                hideKeyboard(ib_back);
                showPhotoDialog();
                break;
            case R.id.btn_push:
                String content = et_conment.getText().toString();
                // When the text is empty, publishing stops here, so text is needed even when
                // images are attached.
                if (Tools.isNull(content)){
                    showToast("");
                    return;
                }
                if (imagePaths.size() > 0){
                    for (int i = 0; i < imagePaths.size(); i++) {
                        Logy.d("url======================================"+imagePaths.get(i));
                    }
                }
                if (!Tools.isNull(content) || imagePaths.size() > 0){
                    // The progress dialog stays up until the presenter calls onSuccess or
                    // onFailed.
                    showCancelableProgressDialog("loading..");
                    getMvpPresenter().pushDynamic(uid, content, imagePaths);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openPreview(position);
    }

    @Override
    public void onCallbackData(ShareBean bean) {

    }

    @Override
    public void onSuccess() {
        dismissProgressDialog();
        showToast("");
        finishSlideOutRight();
    }

    @Override
    public void onCallbackFollow(String msg) {

    }

    @Override
    public void onFailed(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    /**
     * 打开预览
     *
     * @param position
     */
    private void openPreview(int position) {
        // Passing type -1 keeps the delete button in the preview. The list that comes back
        // replaces imagePaths in onActivityResult.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", imagePaths);
        intent.putExtra("position", position);
        intent.putExtra("type", -1);
        startActivityForResultWithAnim(intent, REQUEST_PREVIEW);
    }

    private void initPhotoDialog() {
        photoDialog = new PhotoPopupWindow(this);
        photoDialog.setListener(new PhotoPopupWindow.PhotoCallback() {
            @Override
            public void onCamera() {
                // Without the camera permission the popup stays open and a request is made. The
                // grant branch of onRequestPermissionsResult is empty, so the camera starts only
                // on the next tap.
                int permissionCheck = ContextCompat.checkSelfPermission(PublishShareActivity.this, android.Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishShareActivity.this, new String[]{
                            android.Manifest.permission.CAMERA
                    }, REQUEST_CAMERA);
                } else {
                    photoDialog.dismiss();
                    // Exactly 9 images blocks another photo. The camera is not started.
                    if (imagePaths.size() == 9) {
                        showToast("");
                    } else {
                        // The current time in milliseconds names the file inside the checked image
                        // directory.
                        tempFile = new File(FileUtil.checkDirPath(AppConfig.imageDir),
                                System.currentTimeMillis() + ".jpg");
                        Logy.e(tempFile.toString() + "tempFile");
                        startCamera(tempFile, REQUEST_CAMERA);
                    }

                }
            }

            @Override
            public void onPhoto() {
                photoDialog.dismiss();
                // The album may pick only the slots left: with 4 images it allows 5. With none,
                // both branches pass 9.
                if (imagePaths.size() > 0) {
                    com.yanzhenjie.album.Album.startAlbum(PublishShareActivity.this, REQUEST_ALBUM, 9 - imagePaths.size());
                } else {
                    com.yanzhenjie.album.Album.startAlbum(PublishShareActivity.this, REQUEST_ALBUM, 9);
                }
            }

            @Override
            public void onCancel() {
                photoDialog.dismiss();
            }
        });
    }

    private void showPhotoDialog() {
        View root = getWindow().getDecorView();
        photoDialog.showAtLocation(root, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void delete(ArrayList<String> list) {
        iv_add_photo.setVisibility(View.VISIBLE);
    }


    private void startCamera(File f, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        }
        // A SecurityException from launching the camera is caught and turned into a toast instead
        // of closing the screen.
        try {
            startActivityForResult(intent, requestCode);
        } catch (SecurityException e) {
            e.printStackTrace();
            showToast("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results count only on RESULT_OK, so a cancelled capture or pick leaves
        // the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    imagePaths.add(tempFile.toString());
                    Logy.d("" + tempFile);
                    imageAdapter.notifyDataSetChanged();
                    //超过8张，新增图片按钮消失
                    updateAddButton();
                    break;
                case REQUEST_ALBUM:
                    // The album's picked paths are appended. Its count was already limited to 9
                    // minus the current size when it was opened.
                    ArrayList<String> pathList = com.yanzhenjie.album.Album.parseResult(data);
                    imagePaths.addAll(pathList);
                    Logy.e("" + imagePaths.size());
                    imageAdapter.notifyDataSetChanged();
                    updateAddButton();
                    break;
                default:
                    break;
            }
        }
        // The preview is handled whatever the result code, since PlusImageActivity returns 1002
        // rather than RESULT_OK. The list is emptied and refilled from the returned one. Null
        // data, as when the preview closed after its last delete, leaves it empty.
        if (requestCode == REQUEST_PREVIEW) {
            imagePaths.clear();
            if (data != null) {
                ArrayList<String> temps = data.getStringArrayListExtra("img_list");
                if (temps.size() > 0) {
                    imagePaths.addAll(temps);
                }
            }
            imageAdapter.notifyDataSetChanged();
            updateAddButton();
        }
    }

    private void updateAddButton() {
        // Only a count of exactly 9 hides the add button; any other count shows it.
        if (9 == imagePaths.size()) {
            iv_add_photo.setVisibility(View.GONE);
        } else {
            iv_add_photo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // A grant does nothing here. The camera is started by the user tapping again.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        } else {
            showToast("");
            // Asked again only while Android still shows the request: after "don't ask again" a
            // request is denied at once, and asking again would loop.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(PublishShareActivity.this, new String[]{
                        android.Manifest.permission.CAMERA
                }, REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

}
