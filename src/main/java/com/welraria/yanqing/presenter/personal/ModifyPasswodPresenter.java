/*
 * Sends account requests for the verification-code form: a password change, an SMS code request,
 * and a registration linked to a third-party account. Each method puts its fields, plus the
 * machine and sign constants, into a JSON object. It adds an MD5 signature over the field values
 * in a fixed order, posts the body through UserRequest, and adds the subscription to mRxManager. A
 * status code of zero from JsonTools.jsonArrayToCode leads to a success callback on the view.
 * Other codes and transport errors lead to onFailed. otherRegister also stores the user that
 * parseUser reads from the response, along with its token.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.FormCallbacks;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswodPresenter extends BasePresenter<FormCallbacks.VerCodeView> {

    /**
     * 修改登录密码
     */
    public void modifyPassWord(HashMap<String, Object> params) {
        JSONObject param = new JSONObject();
        // The map must hold "uid", "password" and "code". A missing key makes get return null, and
        // toString then throws NullPointerException before any request is built. A uid that is not
        // numeric throws NumberFormatException.
        int uid = Integer.parseInt(params.get("uid").toString());
        // The uid goes through DecryptionUtil.deCode and then enCode, and that result is what is
        // both sent and signed.
        int encodeUserId = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));//加密的uid
        // Only the MD5 hash of the password is sent, and the same hash goes into the signature.
        String password = Tools.MD5(params.get("password").toString());//加密后的密码
        String verCode = params.get("code").toString();
        try {
            //重置密码
            param.put("uid", encodeUserId);
            param.put("password", password);
            param.put("code", verCode);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // The parts are the encoded uid, hashed password, code, machine and sign, joined with
            // no separator. The server receives every one of them as a separate field too.
            String signature = encodeUserId + password + verCode + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"), param.toString());
        mRxManager.add(UserRequest.create().modifyPassword(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    Logy.i(str);
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        // Nothing is read from a successful response, and the view gets a fixed
                        // success text.
                        getMvpView().onSuccess("修改成功");
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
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


    /**
     * Asks the server to send a verification code to phoneNumber. The type value is sent as-is and
     * is also part of the signature.
     */
    public void sendSms(String phoneNumber, int type) {
        JSONObject param = new JSONObject();
        try {
            param.put("mobile", phoneNumber);
            param.put("type", type);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // The phone and type merge with no separator. Phone "123" with type 2 gives "1232",
            // followed by the two constants.
            String signature = phoneNumber + type + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"), param.toString());
        mRxManager.add(UserRequest.create().sendSms(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    Logy.i(str);
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(str);
                        // optInt returns 0 when index 1 is missing or not numeric, so the view may
                        // receive 0 rather than an error.
                        int ver = jsonArray.optInt(1);
                        getMvpView().onVerCodeSent(ver);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));

                    }
                } catch (IOException | JSONException e) {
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


    /**
     * Registers the phone number as an account tied to the third-party openId and unionId. On
     * success the user is saved locally before the view is told.
     */
    public void otherRegister(String phone, String verCode, String password, String type, String openId, String unionId) {
        JSONObject object = new JSONObject();
        try {
            object.put("username", phone);
            object.put("password", Tools.MD5(password));
            object.put("code", verCode);
            object.put("type", type);
            object.put("open_id", openId);
            object.put("union_id", unionId);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // The signature covers phone, hashed password, code, type and openId, but not unionId.
            // The password is hashed here again, which gives the same value as the hash put into
            // the body.
            String signature = phone + Tools.MD5(password) + verCode + type + openId + ApiConstants.MACHINE + ApiConstants.SIGN;
            object.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(UserRequest.create().otherRegister(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code==0){
                        UserBean userBean = parseUser(str);
                        // The user is saved, and its token is written to the "userinfo"
                        // preferences, before onSuccess. The view can therefore rely on both being
                        // stored when it is called.
                        UserManager.getInstance().saveUser(YQApp.getContext(), userBean);
                        SPUtils.getInstance("userinfo").put("token", userBean.getToken());
                        getMvpView().onSuccess("ok");
                    }else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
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
    /**
     * Reads index 1 of the response array as an object and maps it onto UserBean with Gson. On a
     * JSONException or JsonSyntaxException it returns the freshly constructed UserBean, so the
     * caller gets an object with default field values instead of an exception.
     */
    private UserBean parseUser(String json) {
        UserBean userBean = new UserBean();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONArray(json).getJSONObject(1);
            Gson gson = new Gson();
            Type type = new TypeToken<UserBean>() {
            }.getType();
            userBean = gson.fromJson(jsonObject.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return userBean;
    }

}
