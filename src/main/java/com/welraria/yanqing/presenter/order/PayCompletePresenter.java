/*
 * Fetches one order's details after payment and hands them to an OrderDetailView. getOrderInfo
 * builds a signed JSON request, subscribes to the OrderInfoRequest call and registers the
 * subscription with mRxManager. The success consumer checks the response's code, then walks the
 * payload's nested shop, commodity and attribute arrays into an OrderDetail tree. The view then
 * gets onSuccess with that tree, or onFailed with a code message, an exception's text, or a
 * message built by Tools.judgeException when the call itself fails.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderDetail;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.contract.OrderDetailView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.primary.OrderInfoRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCompletePresenter extends BasePresenter<OrderDetailView> {

    /**
     * Requests the order with the given id for user uid; the result arrives later through the
     * view's callbacks, not as a return value, and both ids go into the body and into the
     * signature.
     */
    public void getOrderInfo(final int uid, final int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("id", id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The signature is the MD5 of uid, id, MACHINE and SIGN concatenated in that order;
            // String.valueOf(id) forces string concatenation, so uid 12 and id 345 give "12345"
            // followed by the two constants rather than the sum 357.
            jsonObject.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // A JSONException here is only printed; the request is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        // The Disposable from subscribe is handed to mRxManager, inherited from BasePresenter; the
        // first consumer handles a response body and the second handles an error from the call.
        mRxManager.add(OrderInfoRequest.create().getOrderInfo(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            // The whole body is read into one string so it can be parsed twice:
                            // once by JsonTools for the status code and again below as a JSON
                            // array.
                            String result = new String(body.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            // Only code 0 counts as success; any other value is turned into a
                            // message by JsonTools.codeToString and sent to onFailed.
                            if (code == 0) {
                                JSONArray jsonArray = new JSONArray(result);
                                // The payload is expected at index 1 of the top-level array;
                                // getJSONObject throws JSONException when that element is absent
                                // or not an object, and the catch below turns that into onFailed.
                                JSONObject object = jsonArray.getJSONObject(1);
                                Logy.d("====================================" + object.getString("id"));
                                OrderDetail detail = new OrderDetail();
                                if (object != null) {
                                    // Each getX call throws JSONException if its key is missing or
                                    // has the wrong type, so one absent field aborts the whole
                                    // parse and no partial detail reaches the view.
                                    detail.setId(object.getInt("id"));
                                    detail.setType(object.getString("type"));
                                    detail.setOrder_no(object.getString("order_no"));
                                    detail.setPrice(object.getDouble("price"));
                                    detail.setActual_paid(object.getDouble("actual_paid"));
                                    detail.setCreated_at(object.getString("created_at"));
                                    detail.setFreight(object.getDouble("freight"));
                                    detail.setDiscount(object.getDouble("discount"));
                                    detail.setAmount(object.getInt("amount"));

                                    detail.setContract(object.getString("contract"));
                                    detail.setTele(object.getString("tele"));
                                    detail.setProvince(object.getString("province"));
                                    detail.setCity(object.getString("city"));
                                    detail.setDistrict(object.getString("district"));
                                    detail.setAddress(object.getString("address"));
                                    detail.setInfo(object.getString("info"));
                                    detail.setPay_end_date(object.getString("pay_end_date"));

                                    detail.setExpress_no(object.getString("express_no"));
                                    detail.setExpress_name(object.getString("express_name"));
                                    detail.setStatus(object.getInt("status"));

                                    // Shops come from the order's "list" array; when it is empty
                                    // setList is never called, so the detail keeps OrderDetail's
                                    // own default for that field.
                                    JSONArray shops = object.getJSONArray("list");
                                    if (shops.length() > 0) {
                                        List<ShopBean> shopBeen = new ArrayList<>();
                                        for (int j = 0; j < shops.length(); j++) {
                                            ShopBean shopBean = new ShopBean();
                                            shopBean.setId(shops.getJSONObject(j).getInt("id"));
                                            shopBean.setShop_name(shops.getJSONObject(j).getString("shop_name"));
                                            shopBean.setType(shops.getJSONObject(j).getString("type"));

                                            //商品们
                                            JSONArray details = shops.getJSONObject(j).getJSONArray("list");
                                            // Each shop's own "list" holds its commodities; as
                                            // with shops, an empty array leaves the shop's list
                                            // unset.
                                            if (details.length() > 0) {
                                                List<CommidityBean> commidityBeenList = new ArrayList<>();
                                                for (int k = 0; k < details.length(); k++) {
                                                    CommidityBean commidityBean = new CommidityBean();
                                                    commidityBean.setId(details.getJSONObject(k).getInt("id"));
                                                    commidityBean.setName(details.getJSONObject(k).getString("name"));
                                                    commidityBean.setPrice(details.getJSONObject(k).getDouble("price"));
                                                    commidityBean.setAmount(details.getJSONObject(k).getInt("amount"));
                                                    // The commodity image is read from the "pic" key in
                                                    // this response.
                                                    commidityBean.setImg(details.getJSONObject(k).getString("pic"));

                                                    // Attribute elements are stored as strings through
                                                    // toString, whatever JSON type each one has; an
                                                    // empty "attr" leaves attrStr unset.
                                                    JSONArray attributes = details.getJSONObject(k).getJSONArray("attr");
                                                    if (attributes.length() > 0) {
                                                        List<String> attrStr = new ArrayList<>();
                                                        for (int z = 0; z < attributes.length(); z++) {
                                                            attrStr.add(attributes.get(z).toString());
                                                        }
                                                        commidityBean.setAttrStr(attrStr);
                                                    }
                                                    commidityBeenList.add(commidityBean);
                                                }

                                                shopBean.setList(commidityBeenList);
                                            }

                                            shopBeen.add(shopBean);
                                        }
                                        detail.setList(shopBeen);
                                    }
                                }
                                // Reached only for code 0 once parsing finishes; the detail is
                                // sent even when it has no shops.
                                getMvpView().onSuccess(detail);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Read errors and both kinds of JSON parse errors are reported the
                            // same way: the stack trace is printed and the exception's text goes
                            // to onFailed.
                            e.printStackTrace();
                            getMvpView().onFailed(e.toString());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            getMvpView().onFailed(e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getMvpView().onFailed(e.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        // Errors raised by the request itself, rather than by parsing, are turned
                        // into a message by Tools.judgeException.
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }
}
