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

    public void getOrderInfo(final int uid, final int id) {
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
        mRxManager.add(OrderInfoRequest.create().getOrderInfo(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray jsonArray = new JSONArray(result);
                                JSONObject object = jsonArray.getJSONObject(1);
                                Logy.d("====================================" + object.getString("id"));
                                OrderDetail detail = new OrderDetail();
                                if (object != null) {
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

                                    JSONArray jsonArray1 = object.getJSONArray("list");
                                    if (jsonArray1.length() > 0) {
                                        List<ShopBean> shopBeen = new ArrayList<>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            ShopBean shopBean = new ShopBean();
                                            shopBean.setId(jsonArray1.getJSONObject(j).getInt("id"));
                                            shopBean.setShop_name(jsonArray1.getJSONObject(j).getString("shop_name"));
                                            shopBean.setType(jsonArray1.getJSONObject(j).getString("type"));

                                            //商品们
                                            JSONArray jsonArray2 = jsonArray1.getJSONObject(j).getJSONArray("list");
                                            if (jsonArray2.length() > 0) {
                                                List<CommidityBean> commidityBeenList = new ArrayList<>();
                                                for (int k = 0; k < jsonArray2.length(); k++) {
                                                    CommidityBean commidityBean = new CommidityBean();
                                                    commidityBean.setId(jsonArray2.getJSONObject(k).getInt("id"));
                                                    commidityBean.setName(jsonArray2.getJSONObject(k).getString("name"));
                                                    commidityBean.setPrice(jsonArray2.getJSONObject(k).getDouble("price"));
                                                    commidityBean.setAmount(jsonArray2.getJSONObject(k).getInt("amount"));
                                                    commidityBean.setImg(jsonArray2.getJSONObject(k).getString("pic"));

                                                    JSONArray jsonArray3 = jsonArray2.getJSONObject(k).getJSONArray("attr");
                                                    if (jsonArray3.length() > 0) {
                                                        List<String> attrStr = new ArrayList<>();
                                                        for (int z = 0; z < jsonArray3.length(); z++) {
                                                            attrStr.add(jsonArray3.get(z).toString());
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
                                getMvpView().onSucess(detail);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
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
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }
}
