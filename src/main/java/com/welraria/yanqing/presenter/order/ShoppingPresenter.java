/*
 * Loads and edits the user's shopping cart for a CartView. getCart turns the server's list of shop
 * entries into OrderBean objects, each wrapping one ShopBean with its commodities and their
 * attribute strings. getCartAttr fetches a commodity's attribute options and deserializes them
 * with Gson, and updateCart and updateCartOne send changes for several cart ids or for one entry.
 * Except in getCart, uid is first passed through DecryptionUtil.deCode and then enCode, and that
 * result is what is sent and signed. All four methods build a signed JSON body, subscribe to the
 * matching CartRequest call, register the subscription with mRxManager, and treat a response code
 * of 0 as success.
 */
package com.welraria.yanqing.presenter.order;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.request.primary.CartRequest;
import com.welraria.yanqing.entity.AttrBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.contract.CartView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPresenter extends BasePresenter<CartView> {

    /**
     * Loads the whole cart; uid is sent and signed as given, without the DecryptionUtil step the
     * other methods apply.
     */
    public void getCart(final int uid) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            jsonObject.put("signature", Tools.MD5(uid + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(CartRequest.create().getCart(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            // The list is created before the code check, so when the payload array
                            // is empty onSuccess receives an empty list, not null.
                            List<OrderBean> orderBeen = new ArrayList<>();
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray jsonArray = new JSONArray(result);
                                // Here index 1 holds an array of cart entries, one per shop.
                                JSONArray data = jsonArray.getJSONArray(1);
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        OrderBean orderBean = new OrderBean();
                                        JSONObject object = data.getJSONObject(i);
                                        // Each entry's "shop" object supplies the shop itself and,
                                        // under its own "list", that shop's commodities.
                                        JSONObject shopObj = object.getJSONObject("shop");
                                        ShopBean shop = new ShopBean();
                                        // Every ShopBean built by this parse starts unchecked,
                                        // whatever selection the view held before the reload.
                                        shop.setCheck(false);
                                        shop.setId(shopObj.getInt("id"));
                                        shop.setShop_name(shopObj.getString("shop_name"));
                                        JSONArray commArray = shopObj.getJSONArray("list");
                                        // Unlike the order-detail parsing, the commodity list is
                                        // always set, and it is left empty when the shop has no
                                        // items.
                                        List<CommidityBean> commoditys = new ArrayList<>();
                                        if (commArray.length() > 0) {
                                            for (int j = 0; j < commArray.length(); j++) {
                                                CommidityBean mCommidity = new CommidityBean();
                                                JSONObject commObj = commArray.getJSONObject(j);
                                                mCommidity.setId(commObj.getInt("id"));
                                                mCommidity.setName(commObj.getString("name"));
                                                mCommidity.setAmount(commObj.getInt("amount"));
                                                // Price is read as a string and parsed with
                                                // Double.parseDouble, so a quoted number is
                                                // accepted; a non-numeric value throws
                                                // NumberFormatException, which RxJava passes to the
                                                // error consumer below.
                                                mCommidity.setPrice(Double.parseDouble(commObj.getString("price")));
                                                mCommidity.setImg(commObj.getString("img"));
                                                mCommidity.setCommodity_id(commObj.getInt("commodity_id"));
                                                mCommidity.setType(commObj.getString("type"));

                                                //attr
                                                JSONArray attrArray = commObj.getJSONArray("attr");
                                                // As in the other parsers, attribute elements are
                                                // stored by toString, and an empty "attr" leaves
                                                // attrStr unset.
                                                if (attrArray.length() > 0) {
                                                    List<String> attrs = new ArrayList<>();
                                                    for (int z = 0; z < attrArray.length(); z++) {
                                                        attrs.add(attrArray.get(z).toString());
                                                    }
                                                    mCommidity.setAttrStr(attrs);
                                                }

                                                commoditys.add(mCommidity);
                                            }
                                        }
                                        shop.setList(commoditys);
                                        // Each OrderBean wraps exactly one shop; the commodities
                                        // hang off the shop, not off the order bean.
                                        orderBean.setShop(shop);

                                        orderBeen.add(orderBean);
                                    }
                                }
                                getMvpView().onSuccess(orderBeen);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Read and parse failures both reach onFailed with the exception's
                            // text.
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


    /**
     * Fetches the attribute options for commodity_id and passes them to onCallbackAttr.
     */
    public void getCartAttr(int uid, int commodity_id) {
        // uid goes through deCode and then enCode, and only the result is sent and used in the
        // signature.
        int id = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", id);
            jsonObject.put("id", commodity_id);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // The leading empty string forces string concatenation: id 5 and commodity_id 12 sign
            // as "512" plus the constants, not as the sum 17.
            jsonObject.put("signature", Tools.MD5("" + id + commodity_id + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(CartRequest.create().getCartAttr(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            List<AttrBean> attrBeen;
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray jsonArray = new JSONArray(result);
                                JSONArray data=jsonArray.getJSONArray(1);
                                // attrBeen stays null when the payload array is empty, so
                                // onCallbackAttr receives null rather than an empty list.
                                attrBeen = null;
                                if (data.length() > 0) {
                                    Gson gson = new Gson();
                                    // A TypeToken carries the List<AttrBean> element type at
                                    // runtime; with a raw List, Gson would build generic maps
                                    // instead of AttrBean objects.
                                    Type listType = new TypeToken<List<AttrBean>>() {}.getType();
                                    attrBeen = gson.fromJson(data.toString(), listType);
                                }
                                getMvpView().onCallbackAttr(attrBeen);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            // Both failures are only printed here; the view gets no callback for a
                            // read or parse error.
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

    ///updateCart--------------------------------------------------------------------------------

    /**
     * 更新购物车
     *
     * @param uid    用户id
     * @param idList 购物车id
     */
    public void updateCart(int uid, final List<Integer> idList, final String type) {
        // As in getCartAttr, the uid that is sent and signed is the deCode/enCode result; it is
        // final because the signature line uses it.
        final int id = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));
        StringBuilder strBuilder = new StringBuilder();
        // A null list and an empty list both produce an empty id string.
        if (idList != null && idList.size() > 0) {
            for (int i = 0; i < idList.size(); i++) {
                strBuilder.append(idList.get(i).toString() + ",");
            }
        }
        // Each id is followed by a comma, so [3, 8, 15] builds "3,8,15," and the next line trims
        // it to "3,8,15"; an empty string is left as it is.
        String idStr = strBuilder.toString();
        // drop the trailing comma
        final String s = idStr.length() > 0 ? idStr.substring(0, idStr.length() - 1) : idStr;
        Logy.d(s);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", id);
            // All ids travel as one comma-separated string under "id", and the same string is part
            // of the signature.
            jsonObject.put("id", s);
            jsonObject.put("type", type);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            jsonObject.put("signature", Tools.MD5(id + s + type + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(CartRequest.create().updateCart(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                // type is echoed back on success so the view can tell which kind
                                // of update finished; the inner class captures it, which is why
                                // the parameter is final.
                                getMvpView().onCallbackUpdate(type);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // An IOException is only printed, with no view callback.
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

///updateCartOne--------------------------------------------------------------------------------

    /**
     * 更新一条购物车
     *
     * @param id       购物车Id
     * @param cid      商品Id
     * @param relation 规格
     */
    public void updateCartOne(int uid, int id, int cid, String type, String relation, int amount) {
        // Only uid is transformed; id, cid and the other arguments are sent as given.
        int mUid = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", mUid);
            jsonObject.put("id", id);
            jsonObject.put("cid", cid);
            jsonObject.put("type", type);
            jsonObject.put("relation", relation);
            jsonObject.put("amount", amount);
            jsonObject.put("machine", ApiConstants.MACHINE);
            jsonObject.put("sign", ApiConstants.SIGN);
            // Order matters: mUid, id, cid, type, relation and amount are joined as text before
            // MACHINE and SIGN, and String.valueOf(id) keeps the two leading ints from being added
            // as numbers.
            jsonObject.put("signature", Tools.MD5(mUid + String.valueOf(id) + String.valueOf(cid) + type + relation + amount + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), jsonObject.toString());
        mRxManager.add(CartRequest.create().updateCartOne(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            String result = new String(body.bytes());// 去的返回的值
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                // Success carries no data; the view is only told that the single
                                // entry was updated.
                                getMvpView().onCallbackUpdateOne();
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
                        getMvpView().onFailed(Tools.judgeException(response));
                    }
                }));
    }
}
