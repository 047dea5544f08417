/*
 * Fetches the coupons of a user and passes them to CouponListView. The user id is run through
 * DecryptionUtil.enCode before it is sent and signed. On a zero status code, index 1 of the
 * response array is mapped with Gson into a list. Any other code, or a transport error, leads to
 * onFailure with a message.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.CouponListView;
import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.CouponRequest;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponPresenter extends BasePresenter<CouponListView> {

    public void getCoupon(int userId) {
        JSONObject param = new JSONObject();
        // The encoded id, not the raw userId, goes into both the body and the signature.
        int uid = DecryptionUtil.enCode(userId);
        try {
            param.put("uid", uid);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            String signature = uid + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), param.toString());
        mRxManager.add(CouponRequest.create().getCoupon(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String str = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(str);
                        JSONArray jsonArray1 = jsonArray.getJSONArray(1);
                        Gson gson = new Gson();
                        // This stays null when the array is empty, so onSuccess receives null
                        // rather than an empty list.
                        List<CouponBean> couponBeanList = null;
                        if (jsonArray1.length() > 0) {
                            couponBeanList = new ArrayList<>();
                            Type type = new TypeToken<List<CouponBean>>() {
                            }.getType();
                            // A JsonSyntaxException from Gson is not caught here. RxJava routes an
                            // exception thrown in this consumer to the error consumer below, so it
                            // ends in onFailure.
                            couponBeanList.addAll(gson.fromJson(jsonArray1.toString(), type));
                        }
                        getMvpView().onSuccess(couponBeanList);
                    } else {
                        getMvpView().onFailure(JsonTools.codeToString(code));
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

}
