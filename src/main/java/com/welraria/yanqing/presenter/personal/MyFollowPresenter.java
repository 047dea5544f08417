/*
 * Loads a user's favorites and followed idols page by page, and sends favorite and follow-user
 * actions, reporting each result to an IdolView. Every method takes the same path. It builds a
 * JSON body from its arguments plus ApiConstants.MACHINE and SIGN, adds a "signature" from
 * Tools.MD5 over those values concatenated in a fixed order, posts it through FollowRequest or
 * UserRequest, and hands the subscription to mRxManager. On success the body text yields a status
 * code through JsonTools.jsonArrayToCode. Code 0 means the payload sits at index 1 of the response
 * array; any other code goes to onFailed as the text from JsonTools.codeToString.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.IdolView;
import com.welraria.yanqing.entity.IdolBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.FollowRequest;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowPresenter extends BasePresenter<IdolView> {
    private static final String TAG = "MyFollowPresenter";

    /**
     * Requests one page of the user's favorites of the given type and delivers them as
     * WorkshopBean objects through onCallbackWorkshops.
     */
    public void getFavorites(int uid, String type, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("type", type);
            object.put("page", page);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // The hash input is the plain concatenation of uid, type, page, MACHINE and SIGN in
            // that order, so uid 12, type "work" and page 3 give "12work3" followed by the two
            // constants.
            object.put("signature", Tools.MD5(uid + type + page + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // A JSONException here is only printed, and the request is still sent with the fields
            // added so far.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        // The first consumer handles any response body that arrives; the second receives only
        // errors raised by the request itself.
        mRxManager.add(FollowRequest.create().getFavorites(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // new String(bytes) decodes with the platform default charset.
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                JSONArray array = new JSONArray(s);
                                // favor stays null when the payload array is empty, so
                                // onCallbackWorkshops can receive null rather than an empty list.
                                List<WorkshopBean> favor = null;
                                JSONArray array1 = array.getJSONArray(1);
                                if (array1.length() > 0) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type, which Gson needs to build WorkshopBean instances
                                    // instead of untyped maps.
                                    Type type = new TypeToken<List<WorkshopBean>>() {
                                    }.getType();
                                    favor = gson.fromJson(array1.toString(), type);
                                }
                                getMvpView().onCallbackWorkshops(favor);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Read, JSON and Gson errors are only printed, so a malformed success
                            // response leaves the view with no callback at all.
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
                        // Request failures reach the view as the message Tools.judgeException
                        // derives from the throwable.
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }

    /**
     * Same flow as getFavorites without a type field, parsing IdolBean items and delivering them
     * through onCallbackIdols.
     */
    public void getIdols(int uid, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("page", page);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // String.valueOf(page) makes the + a string concatenation from the start. Without it,
            // uid + page would add the two ints, so uid 12 and page 3 would hash "15…" instead of
            // "123…".
            object.put("signature", Tools.MD5(uid + String.valueOf(page) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(FollowRequest.create().getIdols(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                JSONArray array = new JSONArray(s);
                                // As in getFavorites, the list is null rather than empty when the
                                // page has no items.
                                List<IdolBean> favor = null;
                                JSONArray array1 = array.getJSONArray(1);
                                if (array1.length() > 0) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<IdolBean>>() {
                                    }.getType();
                                    favor = gson.fromJson(array1.toString(), type);
                                }
                                getMvpView().onCallbackIdols(favor);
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


    //收藏
    public void beFavor(int uid, int fid, String type) {
        // Posts a favorite for target fid of the given type through UserRequest.favor. The hash
        // input starts with uid, fid and type, so uid 7, fid 42 and type "work" begin as
        // "742work".
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("fid", fid);
            object.put("type", type);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(uid + String.valueOf(fid) + type + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"), object.toString());
        mRxManager.add(UserRequest.create().favor(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                JSONArray array = new JSONArray(s);
                                // The element at index 1 is read as a message string and passed to
                                // onCallbackFollow, the same callback beFollowUser uses.
                                String message = array.getString(1);
                                getMvpView().onCallbackFollow(message);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Only IOException and JSONException are caught because no Gson
                            // parsing happens in this handler.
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


    //关注用户
    public void beFollowUser(int uid, int id) {
        // Follows user id on behalf of uid through UserRequest.followUser; uid 7 and id 42 put
        // "742" at the front of the hash input.
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("id", id);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // String.valueOf(id) again keeps the + as concatenation rather than integer addition.
            object.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"), object.toString());
        mRxManager.add(UserRequest.create().followUser(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                JSONArray array = new JSONArray(s);
                                String message = array.getString(1);
                                // Follow and favor both report success through onCallbackFollow,
                                // so this call alone does not tell the view which action produced
                                // the message.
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
