/*
 * Logs a user out and uploads a new avatar image, reporting to an AvatarView. Logout sends a
 * signed JSON body through UserRequest.logOut and brackets the call with showPd and hidePd. The
 * avatar upload sends a multipart form through UserRequest.uploadAvatar with no signature fields.
 * Both methods register their subscription with mRxManager, and request errors go to onFailed
 * through Tools.judgeException.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.AvatarView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupPresenter extends BasePresenter<AvatarView> {
    private static final String TAG = "SetupPresenter";

    public void logOut(int uid) {
        // The progress indicator is shown before any work, so both the success and error consumers
        // below call hidePd.
        getMvpView().showPd();
        JSONObject object = new JSONObject();
        // uid passes through DecryptionUtil.deCode and then enCode, and the result fills both the
        // "uid" field and the signature. Both values are logged side by side.
        int id = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));
        Logy.i(uid + "," + id);
        try {
            object.put("uid", id);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(id + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"), object.toString());
        mRxManager.add(UserRequest.create().logOut(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // hidePd comes first so the indicator closes even if reading the body throws.
                getMvpView().hidePd();
                try {
                    String result = new String(responseBody.bytes());
                    Logy.i(result);
                    // The raw response text is passed on unparsed, with no status code check.
                    getMvpView().onCallbackLogOut(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().hidePd();
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * Uploads the file at path as the "avatar" part, under its file name, with uid as a plain form
     * field; uid is not encoded here, and no progress indicator is shown.
     */
    public void updateAvatar(int uid, String path) {
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", String.valueOf(uid))
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        mRxManager.add(UserRequest.create().uploadAvatar(body)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray array = new JSONArray(result);
                                // This path is the value at index 1 of the server response and
                                // shadows the method's local file path parameter, so the view
                                // receives the server's value.
                                String path = array.getString(1);
                                getMvpView().onCallbackUpdateAvatar(path);
                            } else
                                getMvpView().onFailed(JsonTools.codeToString(code));

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
}
