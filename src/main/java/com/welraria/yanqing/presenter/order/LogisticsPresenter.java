/*
 * Requests the shipping information for an order and hands the parsed result to a LogisticsView.
 * The method signs its arguments like the other order presenters and posts them through
 * LogisticsRequest's service. On a 0 status code, Gson maps element 1 of the response JSON array
 * to a LogisticsBean. Other codes and stream errors go to onFailed.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.LogisticsView;
import com.welraria.yanqing.entity.LogisticsBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.LogisticsRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    /**
     * 获取物流
     */
    public void getLogistics(int uid, int orderId, String no, int is_address) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", orderId);
            jsonObject.put("no", no);
            jsonObject.put("is_address", is_address);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature string is uid, orderId, no, is_address, MACHINE and SIGN joined in
            // that order. String.valueOf(orderId) keeps uid and orderId from being added as
            // numbers, so uid 4 and orderId 30 sign "430..." rather than 34.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(orderId) + no + is_address + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                LogisticsRequest.getService()
                        .getLogistics(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    // This reads the response body as text; an IOException here is
                                    // only printed and the view gets no callback.
                                    String result = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(result);
                                    LogisticsBean logisticsBean = null;
                                    if (code  == 0) {
                                        // The response is a JSON array whose element 1 holds the
                                        // payload. A body that is not an array, or whose element 1
                                        // is not an object, throws JSONException, which is printed
                                        // without notifying the view.
                                        JSONArray jsonArray = new JSONArray(result);
                                        JSONObject json = jsonArray.getJSONObject(1);
                                        if (json != null){
                                            Gson gson = new Gson();
                                            // The TypeToken gives Gson the LogisticsBean type. A
                                            // malformed object raises JsonSyntaxException, which
                                            // is caught below and only printed.
                                            Type  type = new TypeToken<LogisticsBean>(){}.getType();
                                            logisticsBean = gson.fromJson(json.toString(), type);
                                        }
                                        // This runs for every 0 code that parsed; the bean stays
                                        // null only if no object was mapped.
                                        getMvpView().onSuccess(logisticsBean);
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
                                // Stream errors are turned into a message by Tools.judgeException.
                                getMvpView().onFailed(Tools.judgeException(throwable));
                            }
                        }));
    }
}
