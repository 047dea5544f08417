/*
 * Sends two signed requests for WorksInfoView: one loads a work's details, the other favorites an
 * item. Each method puts its arguments plus ApiConstants.MACHINE and ApiConstants.SIGN into a JSON
 * body, adds an MD5 signature over those same values, subscribes to the API call and hands the
 * subscription to mRxManager. The reply is read as a JSON array. When JsonTools.jsonArrayToCode
 * returns 0, the element at index 1 goes to the view's success callback; any other code becomes
 * text for onFailed, and errors from the call reach onFailed through Tools.judgeException.
 */
package com.welraria.yanqing.presenter;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.request.secondary.UserRequest;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.WorksInfoView;
import com.welraria.yanqing.api.user.AddressApi;
import com.welraria.yanqing.entity.WorksInfoBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorksPresenter extends BasePresenter<WorksInfoView> {
    /**
     * 获取作品信息
     *
     * @param uid  用户id
     * @param id   产品id
     * @param type 产品类型
     */
    public void getSubjectWorkInfo(int uid, int id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("type", type);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature hashes the body's values joined with no separator, in the order uid,
            // id, type, MACHINE, SIGN. String.valueOf(id) keeps + as string concatenation, so uid
            // 5 and id 12 contribute "512" rather than the sum 17. Changing which fields are sent
            // means changing this string in step.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + type + ApiConstants.MACHINE + ApiConstants.SIGN));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"),
                jsonObject.toString());
        // The call is subscribed at once. The first consumer handles a successful reply and the
        // second any error the call emits.
        mRxManager.add(AddressApi.create().getSubjectWorkInfo(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    // Only code 0 is success. The body string is then parsed again into a
                    // JSONArray to reach the payload.
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        // getJSONObject throws JSONException when index 1 is absent or not an
                        // object, so a one-element reply array ends in the catch below with no
                        // view callback.
                        JSONObject rootJO = jsonArray.getJSONObject(1);
                        WorksInfoBean worksInfoBean = null;
                        if (rootJO != null) {
                            Gson gson = new Gson();
                            // Gson maps the index-1 object onto WorksInfoBean using the type taken
                            // from the TypeToken.
                            Type type = new TypeToken<WorksInfoBean>() {
                            }.getType();
                            worksInfoBean = gson.fromJson(rootJO.toString(), type);
                        }
                        getMvpView().onCallBackWorkInfo(worksInfoBean);
                    } else {
                        // A non-zero code is turned into text by JsonTools.codeToString and
                        // reported through onFailed.
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    // For IOException, JSONException and JsonSyntaxException only the stack trace
                    // is printed; the view gets neither onCallBackWorkInfo nor onFailed.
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
     * 收藏
     *
     * @param uid  用户id
     * @param fid  收藏对象id
     * @param type 收藏类型
     */
    public void beFavor(int uid, int fid, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("fid", fid);
            jsonObject.put("type", type);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // Same signing scheme as getSubjectWorkInfo, with fid in place of id and sent under
            // the key "fid".
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(fid) + type + ApiConstants.MACHINE + ApiConstants.SIGN));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"),
                jsonObject.toString());
        // Uses UserRequest rather than AddressApi. The reply is handled as in getSubjectWorkInfo,
        // except that element 1 is read as a string.
        mRxManager.add(UserRequest.create().favor(requestBody).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(body);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(body);
                        // Element 1 is the success message for onCallBackFavor; if it is missing,
                        // getString throws JSONException, which is only printed.
                        String msg = jsonArray.getString(1);
                        getMvpView().onCallBackFavor(msg);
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
