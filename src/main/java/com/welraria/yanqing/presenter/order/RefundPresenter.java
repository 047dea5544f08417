/*
 * Sends refund requests for order items and reports the results to a RefundView. Each of the three
 * methods builds a JSON body from its arguments plus MACHINE, SIGN and an MD5 signature over the
 * argument values and those two constants. It then subscribes to the matching RefundRequest call
 * and registers the subscription with mRxManager. A response whose code is 0 counts as success;
 * any other code goes to onFailed through JsonTools.codeToString, and call errors go through
 * Tools.judgeException. refundOrder and cancelRefund only report success, while getRefundDetails
 * parses the payload into a RefundBean with one nested CommidityBean.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.RefundBean;
import com.welraria.yanqing.contract.RefundView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.RefundRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundPresenter extends BasePresenter<RefundView> {

    /**
     * Requests a refund of amount units at price for the item list_id, with the given type and
     * reason; list_id is sent under the key "id".
     */
    public void refundOrder(int uid, int list_id, String refund_type, int amount, double price,String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", list_id);
            jsonObject.put("refund_type", refund_type);
            jsonObject.put("amount", amount);
            jsonObject.put("price", price);
            jsonObject.put("reason", reason);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // Values are concatenated in the order they were put: uid 7, list_id 3, refund_type
            // "1", amount 2, price 10.0 and reason "r" give "731210.0r" before MACHINE and SIGN,
            // because a double is rendered with its decimal part.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(list_id) + refund_type + String.valueOf(amount) + price + reason+ ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // A JSONException is only printed, and the partly filled body is still sent.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(RefundRequest.create().refundOrder(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                // On success the view receives the raw response text, not a parsed
                                // object.
                                getMvpView().onSuccess(result);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // An IOException here is only printed; the view gets no callback in
                            // that case.
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }

    /**
     * Fetches the refund record for an item; unlike refundOrder, the id is sent under the key
     * "list_id", but the signature still covers uid and id in that order.
     */
    public void getRefundDetails(int uid, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("list_id", id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(RefundRequest.create().getRefundDetails(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray jsonArray = new JSONArray(result);
                                // The payload is the object at index 1 of the response array, as
                                // in the other order responses.
                                JSONObject object = jsonArray.getJSONObject(1);
                                // refundBean stays null unless the payload object is present, and
                                // onCallbackInfo receives whatever it holds.
                                RefundBean refundBean = null;
                                if (object != null) {
                                    refundBean = new RefundBean();
                                    refundBean.setId(object.getInt("id"));
                                    refundBean.setAmount(object.getInt("amount"));
                                    refundBean.setApply_refund(object.getDouble("apply_refund"));
                                    refundBean.setActual_refund(object.getDouble("actual_refund"));
                                    refundBean.setRefund_type(object.getString("refund_type"));
                                    refundBean.setRefund_reason(object.getString("refund_reason"));
                                    refundBean.setRefund_time(object.getString("refund_time"));
                                    refundBean.setCreated_at(object.getString("created_at"));
                                    refundBean.setStatus(object.getInt("status"));
                                    refundBean.setDie_time(object.getString("die_time"));
                                    refundBean.setRefund(object.getInt("refund"));

                                    // Here "list" is a single object, not an array: it becomes one
                                    // CommidityBean, and its "attr" value is read as a plain
                                    // string and kept through setRemark.
                                    JSONObject goods = object.getJSONObject("list");
                                    if (goods != null) {
                                        CommidityBean commidityBean = new CommidityBean();
                                        commidityBean.setPrice(goods.getDouble("price"));
                                        commidityBean.setName(goods.getString("name"));
                                        commidityBean.setImg(goods.getString("img"));
                                        commidityBean.setRemark(goods.getString("attr"));
                                        refundBean.setList(commidityBean);
                                    }
                                }
                                getMvpView().onCallbackInfo(refundBean);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed or incomplete payload is reported with a fixed message
                            // rather than the exception text, while an IOException above is only
                            // printed.
                            getMvpView().onFailed("似乎出了点问题");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }

    /**
     * Withdraws a refund request by id; on code 0 the view gets a fixed message through onSuccess
     * rather than the server's text.
     */
    public void cancelRefund(int uid, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(RefundRequest.create().cancelRefund(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                getMvpView().onSuccess("已取消退款");
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        // Transport failures are handled the same way in all three methods.
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }
}
