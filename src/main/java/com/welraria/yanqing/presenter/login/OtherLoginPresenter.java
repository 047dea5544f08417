/*
 * Handles third-party login replies for the bind screen. wechatLogin parses a JSON object reply
 * and then does one of three things: asks the LoginBindView to bind a mobile, stores the returned
 * user and token and opens the main screen, or shows a failure text. qqLogin only checks the
 * status code that JsonTools reads from the reply and reports non-zero codes; a zero code produces
 * no callback. Both methods register their subscriptions with mRxManager and send call failures
 * through Tools.judgeException to onFailed.
 */
package com.welraria.yanqing.presenter.login;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.LoginBindView;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.api.product.CategoryApi;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录业务逻辑处理类
 */
public class OtherLoginPresenter extends BasePresenter<LoginBindView> {
    /**
     * 微信登录
     */
    public void wechatLogin(String token) {
        mRxManager.add(CategoryApi.create().loginByWechat(token).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    // The reply is an object with an int "code" and optional "uid", "openId",
                    // "unionId" and "user" entries. Absent or JSON-null entries keep their
                    // defaults of "" or null.
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt throws JSONException when "code" is missing. It is caught below and
                    // only printed, so the view gets no callback.
                    int code = jsonObject.getInt("code");
                    String uid = "";
                    String openId = "";
                    String unionId = "";
                    JSONObject user = null;
                    if (!jsonObject.isNull("uid")) {
                        uid = jsonObject.getString("uid");
                    }
                    if (!jsonObject.isNull("openId")) {
                        openId = jsonObject.getString("openId");
                    }
                    if (!jsonObject.isNull("unionId")) {
                        unionId = jsonObject.getString("unionId");
                    }
                    if (!jsonObject.isNull("user")) {
                        user = jsonObject.getJSONObject("user");
                    }
                    // Code 1 without a user object hands openId and unionId to gotoBindMobile,
                    // each possibly empty. With a user object, the login is stored and the main
                    // screen opens.
                    if (code == 1) {
                        if (user == null) {
                            getMvpView().gotoBindMobile(openId, unionId);
                        } else {
                            Gson gson = new Gson();
                            Type type = new TypeToken<UserBean>(){}.getType();
                            // Gson maps the "user" object onto UserBean by field name. Its token
                            // is then written to the "userinfo" preferences after the user itself
                            // is saved.
                            UserBean userBean = gson.fromJson(user.toString(), type);
                            UserManager.getInstance().saveUser(YQApp.getContext(), userBean);
                            SPUtils.getInstance("userinfo").put("token", userBean.getToken());
                            getMvpView().onGotoMain();
                        }
                    } else if (code == -1) {
                        // Code -1 reports a disabled user. Any other code shows a parameter-error
                        // retry message.
                        getMvpView().onFailed("此用户被禁用了");
                    } else {
                        getMvpView().onFailed("参数错误,请重试");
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
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }

    /**
     * qq登录
     *
     * @param token
     */
    public void qqLogin(String token) {
        mRxManager.add(CategoryApi.create().loginByQQ(token).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    // Only a non-zero status reaches the view, as text from
                    // JsonTools.codeToString. A status of 0 ends the call with no callback at all.
                    if (code != 0) {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    // A failure to read the body is only printed, and the view is not notified.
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
