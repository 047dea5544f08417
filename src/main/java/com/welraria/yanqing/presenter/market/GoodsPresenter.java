/*
 * Serves a product list screen through a ProductListView: searchGoods loads one page of
 * commodities and getScreen builds the filter panel. Both post a signed JSON body to OrderQueryApi
 * and check the response code with JsonTools.jsonArrayToCode. They read later array elements only
 * when that code is 0. Other codes and request errors reach onFailed. getScreen turns its response
 * into an ordered list of ScreenBean entries typed 1 to 4: one brand entry, fixed suit and price
 * entries, then one entry per category group.
 */
package com.welraria.yanqing.presenter.market;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.ProductListView;
import com.welraria.yanqing.api.order.OrderQueryApi;
import com.welraria.yanqing.entity.BrandsBean;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.config.ApiConstants;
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

public class GoodsPresenter extends BasePresenter<ProductListView>{

    /**
     * 获取商品
     * @param uid               用户id
     * @param search            搜索关键字
     * @param is_suit           商品类型
     */
    public void searchGoods(int uid, String search, String is_suit, String nav_id, int sortType, int page, String attr, String brand, String minPrice, String maxPrice){
        // The uid is logged before encoding. After the next line, uid holds the enCode result for
        // both the body and the signature.
        Logy.d(uid+"");
        uid = DecryptionUtil.enCode(uid);
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("search", search);
            object.put("is_suit", is_suit);
            // The sort choice is sent under the "price" key.
            object.put("price", sortType);
            object.put("page", page);
            object.put("attr", attr);
            object.put("brand", brand);
            object.put("nav_id", nav_id);
            object.put("min_price", minPrice);
            object.put("max_price", maxPrice);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // Only uid, search, is_suit, sortType and page are signed. attr, brand, nav_id and the
            // price bounds are sent but left out of the signature. Example: uid 9, search "tea",
            // is_suit "0", sortType 1 and page 2 give "9tea012" followed by MACHINE and SIGN.
            String md5 = uid+search+is_suit+sortType+page+ApiConstants.MACHINE+ApiConstants.SIGN;
            object.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(OrderQueryApi.create().searchGoods(requestBody)
                .subscribe((Consumer<ResponseBody>) responseBody -> {
                    try {
                        String data = new String(responseBody.bytes());
                        int code = JsonTools.jsonArrayToCode(data);
                        if(code == 0){
                            // Element 1 holds the commodity array. When it is empty the view gets
                            // an empty list, not null, unlike in CommentPresenter.
                            JSONArray jsonArray = new JSONArray(data).getJSONArray(1);
                            List<CommidityBean> commidityBeans = new ArrayList<>();
                            if(jsonArray.length() > 0){
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CommidityBean>>(){}.getType();
                                commidityBeans = gson.fromJson(jsonArray.toString(), type);
                            }
                            getMvpView().onSuccess(commidityBeans);
                        } else {
                            getMvpView().onFailed(JsonTools.codeToString(code));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e ){
                        e.printStackTrace();
                    }
                }, e -> getMvpView().onFailed(Tools.judgeException(e))));
    }

    /**
     * 获取筛选器
     */
    public void getScreen(int uid, String nav_id){
        // An empty or null nav_id is replaced by the enCode result of -1, so the key is always
        // sent and signed with a value.
        if(TextUtils.isEmpty(nav_id)){
            nav_id = String.valueOf(DecryptionUtil.enCode(-1));
        }
        JSONObject obj = new JSONObject();
        try {
            // Unlike in searchGoods, uid is sent as passed, without enCode.
            obj.put("uid", uid);
            obj.put("nav_id", nav_id);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            String md5 = uid + nav_id + ApiConstants.MACHINE + ApiConstants.SIGN;
            obj.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(OrderQueryApi.create().getScreen(requestBody).subscribe((Consumer<ResponseBody>) rsp -> {
            // There is no try block here. An IOException or JSONException thrown inside this
            // consumer is routed by RxJava to the error handler below, which reports it to the view.
            String data = new String(rsp.bytes());
            int code = JsonTools.jsonArrayToCode(data);
            if(code == 0){
                JSONArray jsonArray = new JSONArray(data);
                Gson gson = new Gson();
                List<ScreenBean> screenBeans = new ArrayList<>();
                ScreenBean screenBean = new ScreenBean();
                // Element 1 is an object with a "name" and a "list" of brands. The brand entry
                // gets type 1 and that name as its title.
                Logy.d(jsonArray.getJSONObject(1).getString("name"));
                screenBean.setType(1);
                screenBean.setTitle(jsonArray.getJSONObject(1).getString("name"));
                // An empty brand list leaves setBrandsList uncalled, so the entry keeps the bean's
                // default list.
                if(jsonArray.getJSONObject(1).getJSONArray("list").length() > 0){
                    Type type = new TypeToken<List<BrandsBean>>(){}.getType();
                    screenBean.setBrandsList(gson.fromJson(jsonArray.getJSONObject(1).getJSONArray("list").toString(), type));
                }
                screenBeans.add(screenBean);
                // Type 2, suit, and type 3, price, are added with no data. They hold fixed
                // positions after the brand entry.
                ScreenBean suitScreen = new ScreenBean();
                suitScreen.setType(2);
                ScreenBean priceScreen = new ScreenBean();
                priceScreen.setType(3);
                screenBeans.add(suitScreen);
                screenBeans.add(priceScreen);
                // Element 2 holds the category groups, and each becomes a type 4 entry after the
                // price entry. Example: two groups give five entries typed 1, 2, 3, 4, 4 in that
                // order.
                JSONArray classJsonArray = jsonArray.getJSONArray(2);
                if(classJsonArray.length() > 0){
                    for(int i = 0; i < classJsonArray.length(); i++){
                        ScreenBean classScreen = new ScreenBean();
                        classScreen.setType(4);
                        classScreen.setTitle(classJsonArray.getJSONObject(i).getString("nav_name"));
                        Type type = new TypeToken<List<ClassicfyBean>>(){}.getType();
                        // Each group's "list" is mapped by Gson straight to ClassicfyBean objects.
                        // ClassicfyPresenter instead builds those beans field by field.
                        classScreen.setClassicList(gson.fromJson(classJsonArray.getJSONObject(i).getJSONArray("list").toString(), type));
                        screenBeans.add(classScreen);
                    }
                }
                // The ordered list is delivered once, after all groups are added.
                getMvpView().onCallbackScreen(screenBeans);
            } else {
                getMvpView().onFailed(JsonTools.codeToString(code));
            }
        }, e -> getMvpView().onFailed(Tools.judgeException(e))));
    }

}
