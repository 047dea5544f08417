/*
 * Fetches one order's full details, starts a payment and closes an order, reporting to an
 * OrderActionView. Every method posts a signed JSON body through OrderRequest or PayRequest: its
 * arguments, MACHINE, SIGN and an MD5 of them in order. Each subscription is registered with
 * mRxManager. On a 0 status, getOrderInfo maps element 1 of the response array into an OrderDetail
 * with nested shops, items and attributes. On a 0 status, payMoneyBuilder passes element 1 on as a
 * string, and closeOrder only signals success. Non-zero codes and stream errors go to onFailed.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.OrderActionView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.OrderRequest;
import com.welraria.yanqing.request.primary.PayRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsPresenter extends BasePresenter<OrderActionView> {


    /**
     * 获取订单详情
     *
     * @param uid  用户id
     * @param orderId 订单id
     */
    public void getOrderInfo(final int uid, final int orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", orderId);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature covers uid, the order id, MACHINE and SIGN. String.valueOf(orderId)
            // keeps the two ints from being summed, so uid 2 and orderId 15 sign "215..." rather
            // than 17.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(orderId) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                OrderRequest.getService()
                        .getOrderInfo(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    String result = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(result);
                                    // Only a 0 code is parsed; any other code becomes a message
                                    // via JsonTools.codeToString.
                                    if (code == 0) {
                                        // 订单详情json解析
                                        JSONArray jsonArray = new JSONArray(result);
                                        // Element 1 of the response array is the order object. If
                                        // it is missing or not an object, JSONException is thrown
                                        // and reported to the view as onFailed with the
                                        // exception's text.
                                        JSONObject order = jsonArray.getJSONObject(1);
                                        // The order's id is logged as text before the detail bean
                                        // is built, so the id key must be present even for this
                                        // log line.
                                        Logy.d("====================================" + order.getString("id"));

                                        OrderDetail orderDetail = new OrderDetail();
                                        if (order != null) {
                                            // Every field read with getInt, getString or getDouble
                                            // is required, including express_no, which is read
                                            // without a null check. A missing key throws
                                            // JSONException, and the view gets onFailed instead of
                                            // a partial detail.
                                            orderDetail.setId(order.getInt("id"));
                                            orderDetail.setType(order.getString("type"));
                                            orderDetail.setOrder_no(order.getString("order_no"));
                                            orderDetail.setPrice(order.getDouble("price"));
                                            orderDetail.setCreated_at(order.getString("created_at"));
                                            orderDetail.setFreight(order.getDouble("freight"));
                                            orderDetail.setDiscount(order.getDouble("discount"));
                                            orderDetail.setAmount(order.getInt("amount"));
                                            orderDetail.setContract(order.getString("contract"));
                                            orderDetail.setTele(order.getString("tele"));
                                            orderDetail.setProvince(order.getString("province"));
                                            orderDetail.setCity(order.getString("city"));
                                            orderDetail.setDistrict(order.getString("district"));
                                            orderDetail.setAddress(order.getString("address"));
                                            orderDetail.setInfo(order.getString("info"));
                                            orderDetail.setPay_end_date(order.getString("pay_end_date"));
                                            orderDetail.setExpress_no(order.getString("express_no"));
                                            orderDetail.setExpress_name(order.getString("express_name"));
                                            orderDetail.setStatus(order.getInt("status"));
                                            orderDetail.setActual_paid(order.getDouble("actual_paid"));
                                            // 店铺列表
                                            JSONArray shops = order.getJSONArray("list");
                                            // An empty shops list leaves the detail's list unset
                                            // rather than empty.
                                            if (shops.length() > 0) {
                                                List<ShopBean> shopBeen = new ArrayList<>();
                                                for (int j = 0; j < shops.length(); j++) {
                                                    ShopBean shopBean = new ShopBean();
                                                    shopBean.setId(shops.getJSONObject(j).getInt("id"));
                                                    shopBean.setShop_name(shops.getJSONObject(j).getString("shop_name"));
                                                    shopBean.setType(shops.getJSONObject(j).getString("type"));


                                                    // 详情商品list
                                                    JSONArray details = shops.getJSONObject(j).getJSONArray("list");
                                                    // Each shop's list holds its items; an empty one
                                                    // leaves the shop bean's list unset.
                                                    if (details.length() > 0) {
                                                        List<CommidityBean> detailsList = new ArrayList<>();
                                                        for (int x = 0; x < details.length(); x++) {
                                                            CommidityBean commidityBean = new CommidityBean();
                                                            // Detail items read more fields than the order list
                                                            // does: status, is_assess, order_status, die_time,
                                                            // refund and type. All of them must be present.
                                                            commidityBean.setId(details.getJSONObject(x).getInt("id"));
                                                            commidityBean.setName(details.getJSONObject(x).getString("name"));
                                                            commidityBean.setPrice(details.getJSONObject(x).getDouble("price"));
                                                            commidityBean.setAmount(details.getJSONObject(x).getInt("amount"));
                                                            commidityBean.setImg(details.getJSONObject(x).getString("pic"));
                                                            commidityBean.setStatus(details.getJSONObject(x).getInt("status"));
                                                            commidityBean.setIs_assess(details.getJSONObject(x).getInt("is_assess"));
                                                            commidityBean.setOrder_status(details.getJSONObject(x).getInt("order_status"));
                                                            commidityBean.setDie_time(details.getJSONObject(x).getString("die_time"));
                                                            commidityBean.setRefund(details.getJSONObject(x).getInt("refund"));
                                                            commidityBean.setType(details.getJSONObject(x).getString("type"));


                                                            // 商品的属性列表
                                                            JSONArray attributes = details.getJSONObject(x).getJSONArray("attr");
                                                            // Attribute entries are converted with toString, so
                                                            // a non-string value keeps its text form; for
                                                            // example, the number 42 becomes "42". An empty attr
                                                            // array leaves attrStr unset.
                                                            if (attributes.length() > 0) {
                                                                List<String> attrStr = new ArrayList<>();
                                                                for (int y = 0; y < attributes.length(); y++) {
                                                                    attrStr.add(attributes.get(y).toString());
                                                                }
                                                                commidityBean.setAttrStr(attrStr);
                                                            }
                                                            detailsList.add(commidityBean);
                                                        }
                                                        shopBean.setList(detailsList);
                                                    }
                                                    shopBeen.add(shopBean);
                                                }
                                                orderDetail.setList(shopBeen);
                                            }

                                        }
                                        // The view receives one fully built OrderDetail for a 0
                                        // code whose order parsed without error.
                                        getMvpView().onSuccess(orderDetail);

                                    } else {
                                        getMvpView().onFailed(JsonTools.codeToString(code));
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    // Read and parse errors are printed and also reported to the
                                    // view with the exception's text.
                                    getMvpView().onFailed(e.toString());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Stream errors are printed, then converted to a message by
                                // Tools.judgeException.
                                throwable.printStackTrace();
                                getMvpView().onFailed(Tools.judgeException(throwable));
                            }
                        }));
    }



    /**
     * 调起支付
     */
    public void payMoneyBuilder(int uid, int orderId, String no, String pay_type, String ip) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", orderId);
            jsonObject.put("no", no);
            jsonObject.put("pay_type", pay_type);
            jsonObject.put("ip", ip);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature covers uid, id, no, pay_type, MACHINE and SIGN in that order; ip is
            // sent in the body but is not part of the signed string.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(orderId) + no + pay_type + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                PayRequest.getService()
                        .payMoneyBuilder(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    String result = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(result);
                                    if (code == 0) {
                                        JSONArray jsonArray = new JSONArray(result);
                                        // Element 1 of the response array is read as a string and
                                        // passed unchanged to onCallbackPayMoneyBuilder.
                                        String str = jsonArray.getString(1);

                                        getMvpView().onCallbackPayMoneyBuilder(str);
                                    } else {
                                        getMvpView().onFailed(JsonTools.codeToString(code));
                                    }
                                } catch (IOException e) {
                                    // Read and JSON errors here are only printed, so the view gets
                                    // no callback.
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
                        })
        );
    }

    /**
     * 两个参数：用户id  订单id
     */
    public void closeOrder(final int uid, final int orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", orderId);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // This builds the same signed body as closing from the order list: uid, order id,
            // MACHINE and SIGN.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(orderId) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                OrderRequest.getService()
                        .closeOrder(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    String result = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(result);
                                    // A 0 code calls onCallbackCloseOrder; the response payload is
                                    // not read.
                                    if (code == 0) {
                                        // 关闭成功
                                        getMvpView().onCallbackCloseOrder();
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
                                // Stream errors go to onFailed, the same callback as coded
                                // failures.
                                getMvpView().onFailed(Tools.judgeException(throwable));
                            }
                        })
        );
    }


}
