/*
 * Sends two signed JSON requests through EvaluateRequest's service: one posts a product review and
 * one posts a user dynamic. Each method puts its arguments into a JSONObject, then adds
 * ApiConstants.MACHINE, ApiConstants.SIGN and an MD5 signature over those values joined in a fixed
 * order. It wraps the JSON text in an OkHttp RequestBody, subscribes, and hands the subscription
 * to mRxManager. Results are reported to the ActionResultView from getMvpView().
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.ActionResultView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.EvaluateRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluatePresenter extends BasePresenter<ActionResultView> {

    /**
     * 添加商品评价
     *
     * @param uid    用户id
     * @param star   星级
     * @param assess 评价
     */
    public void commentOrder(int uid, int list_id, String fix_assess, int star, String assess) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("list_id", list_id);
            jsonObject.put("fix_assess", fix_assess);
            jsonObject.put("star", star);
            jsonObject.put("assess", assess);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signed string is every sent value except signature itself, in the order uid,
            // list_id, fix_assess, star, assess, MACHINE, SIGN. String.valueOf(list_id) makes the
            // expression string concatenation from the start, so uid 7 and list_id 12 give
            // "712..." rather than the sum 19. Changing a body field without changing this
            // concatenation leaves the signature covering different values than the body carries.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(list_id) + fix_assess + star + assess + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // If a put fails, the exception is only printed, and the request still goes out with
            // the fields added so far.
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        // The first consumer handles the response body and the second handles any error the stream
        // emits; the subscription is kept by the presenter's mRxManager.
        mRxManager.add(
                EvaluateRequest.getService()
                        .commentOrder(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    // The whole body is read into a String with the platform
                                    // default charset. An IOException here is only printed, so the
                                    // view then gets neither callback.
                                    String result = new String(responseBody.bytes());
                                    // A status code of 0 means success; any other code is turned
                                    // into a message by JsonTools.codeToString for onFailed.
                                    int code = JsonTools.jsonArrayToCode(result);
                                    if (code == 0) {
                                        getMvpView().onSuccess();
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
                                // Errors from the request stream, such as network failures, are
                                // converted to a message by Tools.judgeException.
                                getMvpView().onFailed(Tools.judgeException(throwable));
                            }
                        }));
    }

    /**
     * 添加动态
     *
     * @param uid  用户id
     * @param info 动态描述
     * @param pic  动态图片
     */
    public void addUsersDynamic(int uid, int list_id, String info, String pic) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("list_id", list_id);
            jsonObject.put("info", info);
            jsonObject.put("pic", pic);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature covers uid, list_id, info, pic, MACHINE and SIGN in that order, using
            // the same String.valueOf concatenation as the review request.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(list_id) + info + pic + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                EvaluateRequest.getService()
                        .addUsersDynamic(body).subscribe(new Consumer<ResponseBody>() {
                            // The response body is ignored, so the view hears nothing on success
                            // and only errors reach onFailed.
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                // 成功结果不做处理
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getMvpView().onFailed(Tools.judgeException(throwable));
                            }
                        })
        );
    }
}
