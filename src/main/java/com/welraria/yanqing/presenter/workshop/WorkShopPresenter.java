/*
 * Loads workshop lists, one workshop with its goods, and basic workshop info, and sends favourite
 * requests, reporting each result to a WorkshopView. Every method signs a JSON request with an MD5
 * over its values plus MACHINE and SIGN. It sends the request through ApiFactory or UserRequest
 * and registers the subscription with mRxManager. Each response is a JSON array, and
 * jsonArrayToCode supplies a status code. A zero code leads to parsing the payload at index 1,
 * plus index 2 for goods. Any other code, or a transport error, goes to onFailed as a message.
 */
package com.welraria.yanqing.presenter.workshop;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.api.ApiFactory;
import com.welraria.yanqing.contract.WorkshopView;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorkshopBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkShopPresenter extends BasePresenter<WorkshopView> {

    /*
    工坊列表
     */
    public void getWorkshopList(int uid, int page){

        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("page",page);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // uid 3 and page 1 sign "31" followed by MACHINE and SIGN; String.valueOf keeps this
            // as text concatenation rather than integer addition.
            object.put("signature",Tools.MD5(uid+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),object.toString());
        mRxManager.add(ApiFactory.getInstance().getWorkshopList(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code == 0){

                        JSONArray array = new JSONArray(json);
                        // The payload at index 1 is itself an array of workshops, and the variable
                        // is reused to point at it.
                        array = array.getJSONArray(1);

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic List<WorkshopBean>
                        // type, so Gson builds WorkshopBean elements for the list.
                        Type type = new TypeToken<List<WorkshopBean>>(){}.getType();
                        List<WorkshopBean> list = gson.fromJson(array.toString(),type);
                        getMvpView().onCallBackWorkShopList(list);
                    }else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    // On a read or parse failure nothing is sent to the view.
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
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

    /*
    工坊详情及商品列表
     */
    public void getWorkshop(int uid,int id,int price,int page){

        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("id",id);
            object.put("price",price);
            object.put("page",page);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // All four values are joined in field order before MACHINE and SIGN, so uid 5, id 8,
            // price 1 and page 2 give "5812".
            object.put("signature",Tools.MD5(uid+String.valueOf(id)+String.valueOf(price)+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),object.toString());
        mRxManager.add(ApiFactory.getInstance().getWorkshop(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code==0){
                        Gson gson =new Gson();
                        Type shopType = new TypeToken<ShopBean>(){}.getType();
                        JSONArray array = new JSONArray(json);
                        // An empty array skips both callbacks and raises no error. A non-empty
                        // array still needs an object at index 1 and an array at index 2;
                        // otherwise a JSONException is thrown and only printed.
                        if(array.length()>0){
                            JSONObject obj = array.getJSONObject(1);
                            ShopBean bean = gson.fromJson(obj.toString(),shopType);
                            // The shop reaches the view before the goods are parsed. If reading
                            // index 2 fails, the view has the shop but no goods list.
                            getMvpView().onCallBackWorkshop(bean);
                            JSONArray goodsArray = array.getJSONArray(2);
                            Type goodsType = new TypeToken<List<CommidityBean>>(){}.getType();
                            // The same Gson instance parses both the shop and the goods list.
                            List<CommidityBean> list = gson.fromJson(goodsArray.toString(),goodsType);
                            getMvpView().onCallBackGoodsList(list);
                        }

                    }else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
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
    /*
    工坊收藏
     */
    public void beFavor(int uid ,int fid ,String type){
        JSONObject object  = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("fid",fid);
            // type is a free string that goes into both the body and the signature, between fid
            // and MACHINE. This request names its id field fid, where the other methods use id.
            object.put("type",type);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature",Tools.MD5(uid+String.valueOf(fid)+type+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"),object.toString());
        mRxManager.add(UserRequest.getInstance().favor(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code ==0){
                        JSONArray array = new JSONArray(json);
                        // Index 1 is read as a string message and handed to onCallBackFavor
                        // unchanged.
                        String msg = array.getString(1);
                        getMvpView().onCallBackFavor(msg);
                    }else {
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
     * Fetches basic information for one workshop, without its goods. It reports through the same
     * onCallBackWorkshop that getWorkshop uses, so the view handles both results the same way.
     */
    public void getWorkshopInfo(int uid,int id){
        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("id",id);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(uid+String.valueOf(id)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),object.toString());
        mRxManager.add(ApiFactory.getInstance().getWorkshopInfo(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code == 0){
                        JSONArray array  = new JSONArray(json);
                        JSONObject obj = array.getJSONObject(1);
                        // Only shop_name and info are copied onto a new ShopBean, so its other
                        // fields keep their defaults. A missing key makes getString throw, and the
                        // exception is caught and printed without any view callback.
                        ShopBean bean = new ShopBean();
                        bean.setShop_name(obj.getString("shop_name"));
                        bean.setInfo(obj.getString("info"));
                        getMvpView().onCallBackWorkshop(bean);
                    }else {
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
