/*
 * Fetches one user's profile for a UserInfoView. getUserInfo sends a signed JSON request through
 * UserRequest. On a zero status code it parses element 1 of the returned JSON array into a
 * UserBean and passes it to onCallbackUser. Other codes and transport errors go to onUserFailed as
 * text.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.UserInfoView;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.config.ApiConstants;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    /*
    查看用户信息
     */
    public void getUserInfo(int uid){
        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("machine",ApiConstants.MACHINE);
            object.put("sign",ApiConstants.SIGN);
            // The signature is the MD5 of uid, MACHINE and SIGN joined in that order, and
            // reordering them changes the hash. If a put fails, the exception is only printed and
            // the partly filled object is still sent.
            object.put("signature", Tools.MD5(uid+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"),object.toString());
        mRxManager.add(UserRequest.getInstance().getUserInfo(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    // A non-zero code reaches onUserFailed with its message, as network errors do.
                    if(code == 0){
                        JSONArray array = new JSONArray(json);
                        // If element 1 is missing or is not an object, this throws a
                        // JSONException. It is only printed, so neither onCallbackUser nor
                        // onUserFailed reaches the view.
                        JSONObject obj = array.getJSONObject(1);
                        if(obj!=null){
                            Gson gson = new Gson();
                            Type type = new TypeToken<UserBean>(){}.getType();
                            // Gson maps the object's fields onto UserBean. A malformed payload
                            // raises JsonSyntaxException, which is also only printed.
                            UserBean bean = gson.fromJson(obj.toString(),type);
                            getMvpView().onCallbackUser(bean);

                        }
                    } else {
                        getMvpView().onUserFailed(JsonTools.codeToString(code));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Tools.judgeException turns errors from the request itself into text, and they
                // reach the same failure callback as server codes.
                getMvpView().onUserFailed(Tools.judgeException(throwable));
            }
        }));
    }
}
