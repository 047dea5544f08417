/*
 * Loads one page of a user's followers and follows another user, reporting through
 * FormCallbacks.IdolSearchView. Each method builds a JSON body with the machine and sign constants
 * and an MD5 signature, posts it, and adds the subscription to mRxManager. A zero status code
 * leads to onSuccess or onCallbackFollow. Other codes and transport errors lead to onFailed.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.FormCallbacks;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.FansRequest;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFansPresenter extends BasePresenter<FormCallbacks.IdolSearchView> {

    public void getMyFans(int mid, int page) {
        JSONObject param = new JSONObject();
        try {
            // The mid argument is sent under the key "uid".
            param.put("uid", mid);
            param.put("page", page);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // The signature covers mid and the two constants. The page number is sent in the body
            // but is not part of the signed text.
            String signatrue = mid + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signatrue));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), param.toString());
        mRxManager.add(FansRequest.create().getFans(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(str);
                        JSONArray jsonArray1 = jsonArray.getJSONArray(1);
                        // This starts as an empty list, so an empty page reaches onSuccess as an
                        // empty list, not as null.
                        List<IdolBean> list = new ArrayList<>();
                        if (jsonArray1.length() > 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<IdolBean>>() {
                            }.getType();
                            list = gson.fromJson(jsonArray1.toString(), type);
                        }
                        getMvpView().onSuccess(list);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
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
     * Sends a follow request from uid for user bid, with bid under the key "id". The reply message
     * is passed to the view.
     */
    public void beFollowUser(int uid, int bid) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("id", bid);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // String.valueOf keeps uid and bid as concatenated text. Without it they would be
            // added as integers, so 3 and 4 would give "7" instead of "34".
            String signature = uid + String.valueOf(bid) + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"), param.toString());
        mRxManager.add(UserRequest.create().followUser(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(str);
                        // Index 1 of the response array is read as the message text that
                        // onCallbackFollow receives.
                        String message = jsonArray.getString(1);
                        getMvpView().onCallbackFollow(message);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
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

}
