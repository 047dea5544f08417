/*
 * Drives the checkout screen: it loads the user's delivery addresses, the freight fee for a
 * province and the coupons usable at a price, places the order, and asks for payment parameters
 * for a placed order, reporting each result to CheckoutView. Every method builds a JSON body with
 * machine, sign and a signature from Tools.MD5 over its fields, posts it through AddressApi or
 * OrderApi and registers the subscription with mRxManager. Replies are JSON arrays whose result
 * code is checked through JsonTools.jsonArrayToCode before index 1 is read. The methods differ in
 * how they treat uid: getAddress passes it through DecryptionUtil.enCode, placeOrder and
 * getFreight pass it through deCode and then enCode, and getCoupon and payMoneyBuilder send it as
 * given.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.api.address.AddressApi;
import com.welraria.yanqing.api.order.OrderApi;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.CheckoutView;
import com.welraria.yanqing.entity.CouponBean;
import com.welraria.yanqing.entity.OrderNo;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderPresenter extends BasePresenter<CheckoutView> {

    /**
     * The signature is computed over the value from DecryptionUtil.enCode, not the raw uid, so the
     * body and the signature carry the same number.
     */
    public void getAddress(int uid) {
        JSONObject json = new JSONObject();
        int id = DecryptionUtil.enCode(uid);
        try {
            json.put("uid", id);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            json.put("signature", Tools.MD5(id + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(AddressApi.getInstance().getAddress(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String dataStr = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(dataStr);
                    if (code == 0) {
                        JSONArray array = new JSONArray(dataStr);
                        JSONArray jsonArray = array.getJSONArray(1);
                        // Starting from an empty list means onCallbackAddress gets a non-null
                        // list, which is empty when the reply's address array is empty.
                        List<ReceivAddressBean> list = new ArrayList<ReceivAddressBean>();
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            Type addressBeanType = new TypeToken<List<ReceivAddressBean>>() {
                            }.getType();
                            list = gson.fromJson(jsonArray.toString(), addressBeanType);
                        }
                        getMvpView().onCallbackAddress(list);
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
     * Reads ids, aid, fid, amount, type and from out of param before any request is built. If aid,
     * fid, amount, type or from is missing, toString throws NullPointerException, and aid, fid and
     * amount must parse as integers or Integer.parseInt throws NumberFormatException. The uid goes
     * through DecryptionUtil.deCode and then enCode before it is sent.
     */
    public void placeOrder(int uid, Map<String, Object> param) {
        int id = DecryptionUtil.deCode(uid);
        List ids = (List) param.get("ids");
        int aid = Integer.parseInt(param.get("aid").toString());
        int fid = Integer.parseInt(param.get("fid").toString());
        Logy.d("fid==================" + fid);
        // Only a zero fid is encoded, any other value is sent as given
        int fidEnCode = fid;
        if (fid == 0) {
            fidEnCode = DecryptionUtil.enCode(fid);
        }
        Logy.d("fid==================" + fidEnCode);
        int amount = Integer.parseInt(param.get("amount").toString());
        String type = param.get("type").toString();
        String from = param.get("from").toString();
        int uidEnCode = DecryptionUtil.enCode(id);
        StringBuilder sb = new StringBuilder();
        // Appends a comma after every id and then drops the final one. For example, ids [3, 8]
        // give "3,8," and then "3,8", while a null or empty list gives "".
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                sb.append(ids.get(i) + ",");
            }
        }
        String idStr = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uidEnCode);
            json.put("id", idStr);
            json.put("aid", aid);
            json.put("fid", fidEnCode);
            json.put("amount", amount);
            json.put("type", type);
            json.put("from", from);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            Logy.d(uidEnCode+idStr+aid+fid+String.valueOf(amount)+type+from+ApiConstants.MACHINE+ApiConstants.SIGN);
            // Joins the uid from enCode, the id string, aid, fidEnCode, amount, type and from,
            // then MACHINE and SIGN. Because the int uidEnCode is followed by the String idStr,
            // every plus concatenates rather than adds. Changing any field's value or its position
            // changes the digest.
            json.put("signature", Tools.MD5(
                            uidEnCode + idStr + aid + fidEnCode + String.valueOf(amount) + type + from + ApiConstants.MACHINE + ApiConstants.SIGN
                    )
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(OrderApi.getInstance().placeOrder(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                // On success, index 1 must be a JSON object. Gson maps it to
                                // OrderNo, and onSuccess receives it.
                                JSONArray jsonArray = new JSONArray(result);
                                JSONObject obj = jsonArray.getJSONObject(1);
                                Gson gson = new Gson();
                                Type orderNoType = new TypeToken<OrderNo>() {
                                }.getType();
                                OrderNo orderNo = gson.fromJson(obj.toString(), orderNoType);
                                getMvpView().onSuccess(orderNo);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            getMvpView().onFailed(Tools.judgeException(e));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getMvpView().onFailed(Tools.judgeException(e));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            getMvpView().onFailed(Tools.judgeException(e));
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
     * The uid goes through DecryptionUtil.deCode and then enCode, and the result is signed
     * together with provinceId. String.valueOf keeps provinceId from being added to uidEnCode as a
     * number.
     */
    public void getFreight(int uid, int provinceId) {
        int id = DecryptionUtil.deCode(uid);
        int uidEnCode = DecryptionUtil.enCode(id);
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uidEnCode);
            json.put("id", provinceId);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            json.put("signature", Tools.MD5(uidEnCode + String.valueOf(provinceId) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(OrderApi.getInstance().getFreight(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String result = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(result);
                    if (code == 0) {
                        JSONArray array = new JSONArray(result);
                        // Index 1 of a successful reply is read as the freight fee, a double, and
                        // passed to onCallbackFreight.
                        double fee = array.getDouble(1);
                        getMvpView().onCallbackFreight(fee);
                    } else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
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
     * Formats price with Tools.m2Double once and uses that same string in the body and in the
     * signature, so the two always match. The uid is sent as given, without DecryptionUtil.
     */
    public void getCoupon(int uid, String type, double price) {
        JSONObject json = new JSONObject();
        String money = Tools.m2Double(price);
        try {
            json.put("uid", uid);
            json.put("type", type);
            json.put("price", money);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            json.put("signature", Tools.MD5(uid + type + money + ApiConstants.MACHINE + ApiConstants.SIGN));
            Logy.d("=============="+uid + type + money + ApiConstants.MACHINE + ApiConstants.SIGN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(OrderApi.getInstance().getCoupon(body)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray array = new JSONArray(result);
                                JSONArray couponsJson = array.getJSONArray(1);
                                Gson gson = new Gson();
                                // couponBeans stays null when the coupon array is empty, so
                                // onCallbackCoupon gets null rather than an empty list, unlike
                                // onCallbackAddress in getAddress.
                                List<CouponBean> couponBeans = null;
                                if (couponsJson.length() > 0) {
                                    couponBeans = new ArrayList<CouponBean>();
                                    Type couponBeanType = new TypeToken<List<CouponBean>>() {
                                    }.getType();
                                    couponBeans.addAll(gson.fromJson(couponsJson.toString(), couponBeanType));
                                }
                                getMvpView().onCallbackCoupon(couponBeans);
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
     * Asks for payment parameters for an order identified by id and no, with payType and the
     * client ip. The signature covers uid, id, no and payType followed by MACHINE and SIGN. The ip
     * is sent in the body but is not part of the signed string.
     */
    public void payMoneyBuilder(int uid, int id, String no, String payType, String ip) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("id", id);
            json.put("no", no);
            json.put("pay_type", payType);
            json.put("ip", ip);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            json.put("signature", Tools.MD5(uid + String.valueOf(id) + no + payType + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(OrderApi.getInstance().payBuilder(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String data = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(data);
                    if (code == 0) {
                        JSONArray jsonArray = new JSONArray(data);
                        // Index 1 of a successful reply is taken as a string and handed to
                        // onPayBuilder unparsed.
                        String str = jsonArray.getString(1);
                        getMvpView().onPayBuilder(str);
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
