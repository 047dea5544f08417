/*
 * Each public method starts one independent request; the class keeps no fields of its own, and
 * each subscription is handed to mRxManager. Replies are JSON arrays whose element at index 1
 * carries the payload once JsonTools.jsonArrayToCode returns 0. The favor call passes that element
 * as a string, the list call maps an array to a List of CustomizedBean, and the two detail calls
 * map an object to CustomizedBean or CustomizedCommodity with Gson. A non-zero code and errors
 * from the call both end at onFailed, while most parse failures only print a stack trace.
 */
package com.welraria.yanqing.presenter.customized;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.api.user.UserApi;
import com.welraria.yanqing.request.secondary.UserRequest;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.CustomizedView;
import com.welraria.yanqing.entity.CustomizedBean;
import com.welraria.yanqing.entity.CustomizedCommodity;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the customization list, a customization's info and its details, and favorites items, for
 * CustomizedView. Each request sends a JSON body signed with an MD5 of its fields followed by
 * MACHINE and SIGN; SIGN itself is not sent.
 */
public class CustomizedPresenter extends BasePresenter<CustomizedView> {
    /**
     * 收藏
     *
     * @param uid  用户id
     * @param id   产品id
     * @param type 产品类型
     */
    public void beFavor(int uid, int id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("fid", id);
            jsonObject.put("type", type);
            jsonObject.put("machine", ApiConstants.MACHINE);
            // The parameter id is sent under the key "fid" and hashed in the order uid, id, type,
            // MACHINE, SIGN. With uid 5, id 12 and type "art", the hashed text begins "512art".
            // Unlike WorksPresenter.beFavor, SIGN feeds only the hash.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + type + ApiConstants.MACHINE + ApiConstants.SIGN));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"),
                jsonObject.toString());
        // Same UserRequest favor call as WorksPresenter.beFavor, but on success the message goes
        // to onCallBackCollection.
        mRxManager.add(UserRequest.create().favor(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        // Element 1 of the reply array is the message; if it is missing, getString
                        // throws JSONException, which is only printed.
                        String msg = jsonArray.getString(1);
                        getMvpView().onCallBackCollection(msg);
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

    /**
     * 获取定制列表
     *
     * @param uid  用户id
     * @param page 页码
     */
    public void getMadeIndex(int uid, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("page", page);
            jsonObject.put("machine", ApiConstants.MACHINE);
            // There is no type field here, so the hash covers uid, page, MACHINE and SIGN: uid 3
            // and page 2 give text starting "32". String.valueOf keeps + as concatenation; integer
            // addition would give 5.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(page) + ApiConstants.MACHINE + ApiConstants.SIGN));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"),
                jsonObject.toString());
        // UserApi serves the three customization reads, while favoriting goes through UserRequest.
        mRxManager.add(UserApi.create().getMadeIndex(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        // getJSONArray throws JSONException if element 1 is missing or not an
                        // array, which skips both view callbacks.
                        JSONArray madeArray = jsonArray.getJSONArray(1);
                        List<CustomizedBean> customizedBeanList = new ArrayList<>();
                        // An empty array skips Gson, so onCallBackList receives an empty ArrayList
                        // rather than null.
                        if (madeArray.length() > 0) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds CustomizedBean items instead of untyped maps.
                            Type type = new TypeToken<List<CustomizedBean>>() {
                            }.getType();
                            customizedBeanList = gson.fromJson(madeArray.toString(), type);
                        }
                        getMvpView().onCallBackList(customizedBeanList);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    getMvpView().onFailed("解析出错,请重试");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors emitted by the list call are turned into text by Tools.judgeException and
                // reported through onFailed.
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }


    /**
     * 获取定制信息
     *
     * @param uid 用户id
     * @param id  定制id
     */
    public void getMadeInfo(int uid, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            // The hash order is uid, id, MACHINE, SIGN, the same as getMadeCommodity. For one uid
            // and id, both bodies therefore carry identical signatures.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"),
                jsonObject.toString());
        mRxManager.add(UserApi.create().getMadeInfo(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        // Element 1 must be a JSON object; otherwise JSONException is printed and
                        // onCallbackCustomized is not called.
                        JSONObject madeObject = jsonArray.getJSONObject(1);
                        Gson gson = new Gson();
                        Type type = new TypeToken<CustomizedBean>() {
                        }.getType();
                        // Unlike getMadeCommodity, JsonSyntaxException is not caught here, so a
                        // type mismatch propagates out of accept.
                        CustomizedBean bean = gson.fromJson(madeObject.toString(), type);
                        getMvpView().onCallbackCustomized(bean);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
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
     * 获取定制详情
     *
     * @param uid 用户id
     * @param id  定制id
     */
    public void getMadeCommodity(int uid, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            // Same fields and hash as getMadeInfo; only the endpoint and the result type differ.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"),
                jsonObject.toString());
        mRxManager.add(UserApi.create().getMadeCommodity(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        JSONObject rootJo = jsonArray.getJSONObject(1);
                        Gson gson = new Gson();
                        Type type = new TypeToken<CustomizedCommodity>() {
                        }.getType();
                        // Gson maps the index-1 object onto CustomizedCommodity, and the result
                        // goes to onCallbackCommodity.
                        CustomizedCommodity ccBean = gson.fromJson(rootJo.toString(), type);
                        getMvpView().onCallbackCommodity(ccBean);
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
                // Errors emitted by the commodity call are turned into text by
                // Tools.judgeException and sent to onFailed.
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }
}
