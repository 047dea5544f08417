/*
 * Builds signed JSON requests for the login screen's server calls (user check, SMS code, password
 * login, SMS login, registration and two third-party logins), sends each through an Rx stream
 * registered with mRxManager, and maps every reply to LoginView callbacks. The first five calls
 * get a status code from JsonTools.jsonArrayToCode; for the SMS and login calls, the payload is
 * element 1 of a JSON array, and parseUser turns it into a UserBean. Third-party replies are JSON
 * objects, and parseJsonString handles them. Every successful login stores the user through
 * UserManager, and the token under "token" in the "userinfo" preferences, before the view is told.
 */
package com.welraria.yanqing.presenter.login;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.LoginView;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.api.product.CategoryApi;
import com.welraria.yanqing.api.product.ProductApi;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录业务逻辑处理类
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 验证用户名是否存在
     *
     * @param phone 手机号码
     */
    public void checkUser(final String phone) {
        // Fields are put into a JSONObject. A JSONException is only printed, so the request is
        // still sent with whatever fields were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", phone);
            obj.put("sign", ApiConstants.SIGN);
            // The signature is the MD5 of the phone followed by SIGN, the same two values sent in
            // the fields above.
            obj.put("signature", Tools.MD5(phone + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        // The first consumer receives the raw body of a completed call. A failure of the call
        // itself goes to the second consumer instead.
        mRxManager.add(ProductApi.create().checkUser(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    // Status 302 reports choice 1 to the view and 301 reports choice 2, each
                    // together with the phone. Any other status becomes error text from
                    // JsonTools.codeToString.
                    if (code == 302) {
                        getMvpView().onCallbackCheckUser(1, phone);
                    } else if (code == 301) {
                        getMvpView().onCallbackCheckUser(2, phone);
                    } else {
                        getMvpView().onShowError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    // A failure to read the body is only printed, and the view receives no
                    // callback.
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Tools.judgeException turns the throwable into the message that onFailure shows.
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));

    }

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号码
     */
    public void sendVerCode(final String mobile, final int type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
            obj.put("type", type);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            // The values are joined in the order mobile, type, MACHINE, SIGN before hashing, and
            // the int type is appended as its decimal digits. For example, mobile "12345" with
            // type 2 gives "123452" followed by MACHINE and SIGN.
            String sig = Tools.MD5(mobile + type + ApiConstants.MACHINE + ApiConstants.SIGN);
            obj.put("signature", sig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(ProductApi.create().sendSms(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if (code == 0) {
                        // On status 0, the element at index 1 of the reply array goes to the view
                        // as text. optString yields an empty string if that element is missing.
                        String sms = (new JSONArray(json)).optString(1);
                        getMvpView().onCallbackSms(sms,"短信已发送,请注意查收");
                    } else {
                        getMvpView().onShowError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * 密码登录
     *
     * @param username 用户名
     * @param pwd      密码
     */
    public void login(final String username, final String pwd) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            // The password goes out only as its MD5 digest, never as the raw text.
            obj.put("password", Tools.MD5(pwd));
            obj.put("machine",ApiConstants.MACHINE);
            obj.put("sign",ApiConstants.SIGN);
            // The signature hashes the already hashed password, so it is MD5(username + MD5(pwd) +
            // MACHINE + SIGN).
            obj.put("signature",Tools.MD5(username+Tools.MD5(pwd)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(ProductApi.create().login(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if (code == 0) {
                        // parseUser returns null when element 1 is missing, is not an object, or
                        // cannot be mapped to UserBean. That case shows a generic retry message
                        // instead of logging in.
                        UserBean bean = parseUser(json);
                        if (bean != null) {
                            // Here the user is saved before the token, while loginSms and register
                            // write the token first. In all three, both writes finish before the
                            // view hears of success.
                            UserManager.getInstance().saveUser(YQApp.getContext(), bean);
                            SPUtils.getInstance("userinfo").put("token", bean.getToken());
                            getMvpView().onCallbackPwdLogin();
                        } else {
                            getMvpView().onFailure("似乎出了点小问题,请重试");
                        }
                    } else {
                        getMvpView().onShowError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * 验证码登录
     *
     * @param username 用户名
     * @param code     验证码
     */
    public void loginSms(final String username, final String code) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("code", code);
            obj.put("machine",ApiConstants.MACHINE);
            obj.put("sign",ApiConstants.SIGN);
            // Unlike password login, the SMS code is sent and signed as plain text, in the order
            // username, code, MACHINE, SIGN.
            obj.put("signature",Tools.MD5(username+code+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(ProductApi.create().loginSms(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    // Inside the consumer, this int code hides the SMS code parameter, so from
                    // here on code means the reply status.
                    int code = JsonTools.jsonArrayToCode(json);
                    if (code == 0) {
                        UserBean bean = parseUser(json);
                        if (null != bean) {
                            //登录成功,保存数据
                            SPUtils.getInstance("userinfo").put("token", bean.getToken());
                            UserManager.getInstance().saveUser(YQApp.getContext(), bean);
                            getMvpView().onCallbackSmsLogin();
                        } else {
                            getMvpView().onFailure("似乎出了点小问题,请重试");
                        }
                    } else {
                        getMvpView().onShowError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * Registers an account and logs it in on success. The password is sent as its MD5, and the
     * signature covers username, MD5(pwd), code, type and openId in that order, then MACHINE and
     * SIGN.
     */
    public void register(final String username, final String pwd, String code, String type, String openId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("password", Tools.MD5(pwd));
            obj.put("code", code);
            obj.put("type", type);
            obj.put("open_id", openId);
            obj.put("machine",ApiConstants.MACHINE);
            obj.put("sign",ApiConstants.SIGN);
            obj.put("signature",Tools.MD5(username+Tools.MD5(pwd)+code+type+openId+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(ProductApi.create().register(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    // As in loginSms, code here is the reply status and hides the code parameter,
                    // and 0 means success.
                    int code = JsonTools.jsonArrayToCode(json);
                    if (code == 0) {
                        UserBean bean = parseUser(json);
                        if (null != bean) {
                            //登录成功,保存数据
                            SPUtils.getInstance("userinfo").put("token", bean.getToken());
                            UserManager.getInstance().saveUser(YQApp.getContext(), bean);
                            // A successful registration reuses the SMS-login callback on the view.
                            getMvpView().onCallbackSmsLogin();
                        } else {
                            getMvpView().onFailure("似乎出了点小问题,请重试");
                        }
                    } else {
                        getMvpView().onShowError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * 用weibo登录
     */
    public void loginByWeibo(String weiboId) {
        // Only the id is sent. The reply text goes to parseJsonString with platform "weibo", which
        // chooses between binding a mobile and entering the main screen.
        mRxManager.add(ProductApi.create().loginByWeibo(weiboId).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    parseJsonString(json,"weibo");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * 用qq登录
     */
    public void loginByQQ(String token, String openId) {
        mRxManager.add(CategoryApi.create().loginByQQ(token).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // If reading the body fails, json stays null and is still passed to
                // parseJsonString with platform "qq".
                String json = null;
                try {
                    json = new String(responseBody.bytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parseJsonString(json,"qq");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailure(Tools.judgeException(throwable));
            }
        }));
    }


    /**
     * 解析responseBody
     *
     * @param json
     */
    private UserBean parseUser(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // The reply must be an array whose element 1 is an object. getJSONObject throws if
            // that element is absent or of another type, which lands in the JSONException branch.
            JSONObject jsonObject = jsonArray.getJSONObject(1);
            Gson gson = new Gson();
            Type type = new TypeToken<UserBean>(){}.getType();
            // Gson maps the object's fields onto UserBean by name. A type mismatch throws
            // JsonSyntaxException, which is caught below.
            UserBean userBean = gson.fromJson(jsonObject.toString(), type);
            return userBean;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reached only after a parse or mapping exception. Callers treat null as a failed login.
        return null;
    }

    /**
     * Third-party replies are JSON objects with an int "code" and optional "openId" and "user"
     * entries. The isNull checks keep absent or JSON-null entries at their defaults, "" and null.
     */
    private void parseJsonString(String reply,String platform) {
        try {
            JSONObject json = new JSONObject(reply);
            // getInt throws when "code" is missing or not numeric, so such a reply ends in the
            // catch below with no view callback.
            int code = json.getInt("code");
            String openId = "";
            JSONObject user = null;
            if (!json.isNull("openId")) {
                openId = json.getString("openId");
            }
            if (!json.isNull("user")) {
                user = json.getJSONObject("user");
            }
            // Code 1 without a user object passes openId and platform to onGotoBindMobile. With a
            // user object, the user and token are stored and the main screen follows.
            if (code == 1) {
                if (user == null) {
                    getMvpView().onGotoBindMobile(openId,platform);
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<UserBean>(){}.getType();
                    UserBean userBean = gson.fromJson(user.toString(), type);
                    SPUtils.getInstance("userinfo").put("token",userBean.getToken());
                    UserManager.getInstance().saveUser(YQApp.getContext(), userBean);
                    getMvpView().onGotoMain();
                }
            } else if (code == -1) {
                // Code -1 reports a disabled user. Every other code shows a generic retry message.
                getMvpView().onFailure("此用户被禁用了");
            } else {
                getMvpView().onFailure("发生未知错误,请重试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
