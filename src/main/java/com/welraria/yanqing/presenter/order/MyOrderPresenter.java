/*
 * Loads a user's paged order list and performs two order actions, confirm and close, reporting to
 * a MyOrderView. Each public method builds a JSON body from its arguments, MACHINE, SIGN and an
 * MD5 signature over those values in order. It then subscribes through UserOrderRequest or
 * OrderRequest and registers the subscription with mRxManager. A 0 status from getUserOrder passes
 * the raw response text to parseJsonToList, which walks the nested arrays order, shop, item and
 * attribute into beans and delivers the whole list at once. Coded failures and stream errors go to
 * onOrdersFailed.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.MyOrderView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.MyOrderBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.OrderRequest;
import com.welraria.yanqing.request.primary.UserOrderRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * 解析json，得到orders列表，回传给view
     */
    private void parseJsonToList(String json) {
        try {
            // The input must be a JSON array whose element 1 is the array of orders. Any other
            // shape throws JSONException; like a NullPointerException, it is only printed, so the
            // view receives no list at all.
            JSONArray jsonArray = new JSONArray(json);

            JSONArray orders = jsonArray.getJSONArray(1);
            List<MyOrderBean> orderBeans = new ArrayList<>();
            // An empty orders array skips the loop, and onCallbackOrders is still called with an
            // empty list.
            if (orders.length() > 0) {
                for (int i = 0; i < orders.length(); i++) {
                    // 订单
                    MyOrderBean orderBean = new MyOrderBean();
                    // Each order object must contain id, status, actual_paid, discount, freight,
                    // price and list. A missing key throws and aborts the whole parse, not just
                    // this order.
                    orderBean.setId(orders.getJSONObject(i).getInt("id"));
                    orderBean.setStatus(orders.getJSONObject(i).getInt("status"));
                    orderBean.setActual_paid(orders.getJSONObject(i).getDouble("actual_paid"));
                    orderBean.setDiscount(orders.getJSONObject(i).getDouble("discount"));
                    orderBean.setFreight(orders.getJSONObject(i).getDouble("freight"));
                    orderBean.setPrice(orders.getJSONObject(i).getDouble("price"));
                    // express_no is optional: when it is absent or JSON null, the setter is
                    // skipped and the bean keeps its default.
                    if (!orders.getJSONObject(i).isNull("express_no")) {
                        orderBean.setExpress_no(orders.getJSONObject(i).getString("express_no"));
                    }

                    // 店铺列表
                    JSONArray shops = orders.getJSONObject(i).getJSONArray("list");
                    // An order's list holds its shops. When that list is empty, setList is never
                    // called, so the order bean's list stays at its default rather than becoming
                    // an empty list.
                    if (shops.length() > 0) {
                        List<ShopBean> shopBeen = new ArrayList<>();
                        for (int j = 0; j < shops.length(); j++) {
                            ShopBean shopBean = new ShopBean();
                            shopBean.setId(shops.getJSONObject(j).getInt("id"));
                            shopBean.setShop_name(shops.getJSONObject(j).getString("shop_name"));
                            shopBean.setType(shops.getJSONObject(j).getString("type"));


                            // 详情商品list
                            JSONArray details = shops.getJSONObject(j).getJSONArray("list");
                            // Each shop's list holds its items; an empty one likewise leaves the
                            // shop bean's list unset.
                            if (details.length() > 0) {
                                List<CommidityBean> detailsList = new ArrayList<>();
                                for (int x = 0; x < details.length(); x++) {
                                    CommidityBean commidityBean = new CommidityBean();
                                    commidityBean.setName(details.getJSONObject(x).getString("name"));
                                    commidityBean.setPrice(details.getJSONObject(x).getDouble("price"));
                                    // The item's pic field is stored as the bean's image.
                                    commidityBean.setImg(details.getJSONObject(x).getString("pic"));
                                    commidityBean.setAmount(details.getJSONObject(x).getInt("amount"));

                                    // 商品的属性列表
                                    JSONArray attributes = details.getJSONObject(x).getJSONArray("attr");
                                    // attr is an array of attribute strings, for example
                                    // ["red","L"], which becomes the list red, L. An empty array
                                    // leaves attrStr unset.
                                    if (attributes.length() > 0) {
                                        List<String> attrStr = new ArrayList<>();
                                        for (int y = 0; y < attributes.length(); y++) {
                                            attrStr.add(attributes.getString(y));
                                        }
                                        commidityBean.setAttrStr(attrStr);
                                    }
                                    detailsList.add(commidityBean);
                                }
                                shopBean.setList(detailsList);
                            }
                            shopBeen.add(shopBean);
                        }
                        orderBean.setList(shopBeen);
                    }
                    // Beans are added in response order, so the view's list follows the server's
                    // ordering.
                    orderBeans.add(orderBean);
                }
            }
            // The list is delivered only after every order has parsed, so one bad entry means no
            // callback at all.
            getMvpView().onCallbackOrders(orderBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取用户订单列表
     *
     * @param uid  用户id
     * @param type 订单类型
     * @param page 分页查询
     */
    public void getUserOrder(final int uid, final String type, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("type", type);
            jsonObject.put("page", page);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // Because type is a String, uid + type is already string concatenation. With uid 3,
            // type "1" and page 2, the signed text starts with "312", followed by MACHINE and
            // SIGN.
            jsonObject.put("signature", Tools.MD5(uid + type + page + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                UserOrderRequest.getService()
                        .getUserOrder(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    // A failed read, like a JsonSyntaxException, is only printed
                                    // here, and the view is not notified.
                                    String result = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(result);
                                    // Only a 0 code reaches parsing; any other code becomes a
                                    // message via JsonTools.codeToString.
                                    if (code == 0) {
                                        // 订单列表json解析
                                        parseJsonToList(result);
                                    } else {
                                        getMvpView().onOrdersFailed(JsonTools.codeToString(code));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Stream errors for the list use the same onOrdersFailed callback
                                // as coded failures.
                                getMvpView().onOrdersFailed(Tools.judgeException(throwable));
                            }
                        }));
    }

    /**
     * 确认服务
     *
     * @param uid 用户id
     */
    public void confirmOrder(final int uid, int id, int isCheck) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("is_check", isCheck);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature covers uid, id, is_check, MACHINE and SIGN. String.valueOf(id) forces
            // concatenation, so uid 5 and id 40 give "540" rather than 45.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + isCheck + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(
                OrderRequest.getService()
                        .confirmOrder(body).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                try {
                                    String string = new String(responseBody.bytes());
                                    int code = JsonTools.jsonArrayToCode(string);
                                    // The raw code, including 0, is passed to onCallbackOrderCount
                                    // for the view to interpret. No codeToString branch is applied
                                    // here, unlike the other actions.
                                    getMvpView().onCallbackOrderCount(code);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Stream errors from confirming still go to onOrdersFailed.
                                getMvpView().onOrdersFailed(Tools.judgeException(throwable));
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
            // The signature covers only uid, the order id, MACHINE and SIGN.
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
                                    if (code == 0) {
                                        // A 0 code asks the view to refresh its orders; no payload
                                        // is read from the response.
                                        getMvpView().onCallbackOrdersRefresh();
                                    } else {
                                        getMvpView().onOrdersFailed(JsonTools.codeToString(code));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getMvpView().onOrdersFailed(Tools.judgeException(throwable));
                            }
                        })
        );
    }

}
