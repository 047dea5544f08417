/*
 * Backs the goods detail screen through an AccountView. It loads one commodity, changes one cart
 * line and toggles a follow. Each method posts a JSON body with its fields, MACHINE, SIGN and an
 * MD5 signature of the values joined in key order. It then reads the result code of the JSON-array
 * response with JsonTools.jsonArrayToCode. Code 0 leads to a method-specific callback. Other codes
 * and request errors both reach onCallbackMessage as text, and no separate failure callback is
 * used. Subscriptions are registered with mRxManager.
 */
package com.welraria.yanqing.presenter.market;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.contract.AccountView;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.api.order.OrderQueryApi;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.SecondaryRequest;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoPresenter extends BasePresenter<AccountView> {

    /**
     * 获取商品详情
     * @param uid           加密uid
     * @param id            商品Id
     * @param is_suit       是否是搭配
     */
    public void getCommodity(int uid, int id, String is_suit){
        // The incoming uid goes through DecryptionUtil.deCode, and the result then goes through
        // enCode. The enCode output is what gets sent and signed.
        uid = DecryptionUtil.deCode(uid);
        JSONObject object = new JSONObject();
        int encodedUid = DecryptionUtil.enCode(uid);
        try {
            object.put("uid", encodedUid);
            object.put("id", id);
            object.put("type", is_suit);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // String.valueOf(encodedUid) keeps the concatenation string-based, so it and id are not
            // added numerically.
            String md5 = String.valueOf(encodedUid) + id + is_suit + ApiConstants.MACHINE + ApiConstants.SIGN;
            object.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built from the JSON text even when a put above failed, so a partial object
        // can be sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(OrderQueryApi.create().getCommodity(requestBody).subscribe((Consumer<ResponseBody>) rsp -> {
            try {
                String data = new String(rsp.bytes());
                int code = JsonTools.jsonArrayToCode(data);
                if( code == 0){
                    // The whole response text is passed to the view unparsed.
                    getMvpView().onCallbackGoods(data);
                } else {
                    getMvpView().onCallbackMessage(JsonTools.codeToString(code));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, e -> getMvpView().onCallbackMessage(Tools.judgeException(e))));
    }


    /**
     * 更新购物车中的某一个商品
     */
    public void updateCartOne(int uid, int goodsId, int attrId, String type,
                              String goodsType, int count){
        // The same deCode-then-enCode step as getCommodity, done in one expression.
        int encodedUid = DecryptionUtil.enCode(DecryptionUtil.deCode(uid));
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", encodedUid);
            // Parameter names differ from the JSON keys: goodsId is sent as "id", attrId as
            // "cid", goodsType as "relation" and count as "amount".
            obj.put("id", goodsId);
            obj.put("cid", attrId);
            obj.put("type", type);
            obj.put("relation", goodsType);
            obj.put("amount", count);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            // Signed in key order. Example: encodedUid 7, goodsId 3, attrId 0, type "1", goodsType
            // "g" and count 2 give "7301g2" followed by MACHINE and SIGN.
            String md5 = encodedUid + String.valueOf(goodsId) + String.valueOf(attrId)+ type + goodsType + count + ApiConstants.MACHINE + ApiConstants.SIGN;
            obj.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(OrderQueryApi.create().updateCartOne(requestBody)
                .subscribe((Consumer<ResponseBody>) rsp -> {
                    try {
                        int code = JsonTools.jsonArrayToCode(new String(rsp.bytes()));
                        if(code == 0){
                            // Success carries no data, and only onAddedToCart is called.
                            getMvpView().onAddedToCart();
                        } else {
                            getMvpView().onCallbackMessage(JsonTools.codeToString(code));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, e -> getMvpView().onCallbackMessage(Tools.judgeException(e))));
    }

    /**
     * Sends uid as given, with no enCode. isShop is never sent. It is only passed back to the
     * view together with element 1 of the response.
     */
    public void beFavor(int uid, int fid, String type, boolean isShop){
        JSONObject json = new JSONObject();
        try{
            json.put("uid", uid);
            json.put("fid", fid);
            json.put("type", type);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            String md5 = uid + String.valueOf(fid) +  type + ApiConstants.MACHINE + ApiConstants.SIGN;
            json.put("signature", Tools.MD5(md5));
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"), json.toString());
        // This call goes through SecondaryRequest rather than OrderQueryApi, but its response is
        // handled the same way, result code first.
        mRxManager.add(SecondaryRequest.create()
                .favor(body)
                .subscribe((Consumer<ResponseBody>) response -> {
                    try{
                        String data = new String(response.bytes());
                        int code = JsonTools.jsonArrayToCode(data);
                        if(code == 0){
                            JSONArray jsonArray = new JSONArray(data);
                            // Element 1 of the response is read as a string for setFollowState. If
                            // it is missing, JSONException is thrown and caught below with no view
                            // callback.
                            getMvpView().setFollowState(jsonArray.getString(1), isShop);
                        } else {
                            getMvpView().onCallbackMessage(JsonTools.codeToString(code));
                        }
                    } catch (IOException e){
                        e.printStackTrace();
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }, e -> getMvpView().onCallbackMessage(Tools.judgeException(e))));
    }


    /**
     * Only defers to the base class and releases nothing of its own.
     */
    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
