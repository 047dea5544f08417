/*
 * Loads one page of a user's collection and removes single items from it, reporting through the
 * CommodityListView callbacks. Both methods sign their fields with MD5 in the same way as the
 * other presenters and register the subscription with mRxManager. getCollection posts through
 * CollectionRequest, while cancelCollection posts through UserRequest. Status codes other than
 * zero, and transport errors, go to onCallbackError.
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
import com.welraria.yanqing.contract.CommodityListView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.CollectionRequest;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionPresenter extends BasePresenter<CommodityListView> {


    public void getCollection(int uid, String type, int page) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("type", type);
            param.put("page", page);//页码
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // An int followed by a String makes this string concatenation from the start. For uid
            // 7, type "a" and page 2 the text is "7a2", followed by the constants.
            String signature = uid + type + page + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), param.toString());
        mRxManager.add(CollectionRequest.create().getCollection(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(str);
                        JSONArray json = jsonArray.getJSONArray(1);
                        // This stays null when the page has no items, so onCallbackGoods receives
                        // null rather than an empty list. The view must handle both null and a
                        // list.
                        List<CommidityBean> commidityBeanList = null;
                        if (json.length() > 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<CommidityBean>>() {
                            }.getType();
                            commidityBeanList = gson.fromJson(json.toString(), type);
                        }
                        getMvpView().onCallbackGoods(commidityBeanList);
                    } else {
                        getMvpView().onCallbackError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    // After an IOException, JSONException or JsonSyntaxException the trace is
                    // printed, and neither onCallbackGoods nor onCallbackError is called.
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
                getMvpView().onCallbackError(Tools.judgeException(throwable));
            }
        }));
    }


    /**
     * Removes item fid of the given type from the user's collection.
     */
    public void cancelCollection(int uid, int fid, String type) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("fid", fid);
            param.put("type", type);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // String.valueOf keeps this as string concatenation. Without it, uid + fid would be
            // integer addition, so 3 and 4 would give "7" instead of "34".
            String signature = uid + String.valueOf(fid) + type + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"), param.toString());
        mRxManager.add(UserRequest.create().cancelCollection(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        // Nothing is read from a successful response. The view is only told that
                        // the removal went through.
                        getMvpView().onCallbackCancelCollection();
                    } else {
                        getMvpView().onCallbackError(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onCallbackError(Tools.judgeException(throwable));
            }
        }));
    }


}
