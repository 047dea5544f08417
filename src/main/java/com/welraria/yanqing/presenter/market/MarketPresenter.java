/*
 * Loads the market home page for a user and a flat commodity list, turns the JSON replies into
 * entity lists and hands them to the MarketView obtained from getMvpView. getIndexData builds a
 * signed JSON body, posts it through MarketApi, checks the result code in the reply and, on
 * success, regroups the reply's sections into MarketMainData entries, each tagged with a numeric
 * type. getCommodityJson sends no body and maps the whole reply straight to commodities. Both
 * register their subscription with mRxManager and send transport errors to onMarketFailed with a
 * fixed message. The only state is marketMainDataList, which getIndexData rebuilds on every
 * successful reply.
 */
package com.welraria.yanqing.presenter.market;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.api.market.MarketApi;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.MarketView;
import com.welraria.yanqing.entity.AdvertBean;
import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.entity.ClassicfyNavBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.MarketMainData;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPresenter extends BasePresenter<MarketView> {
    /**
     * Replaced by a new list on each successful getIndexData reply and handed to the view as that
     * same object, so entries from an earlier load never carry over.
     */
    private ArrayList<MarketMainData> marketMainDataList;

    /**
     * The signature is the result of Tools.MD5 over uid, MACHINE and SIGN joined in that order,
     * and machine and sign are also sent as plain fields. A JSONException while building the body
     * is only printed, so the request still goes out with whatever fields were put before it.
     */
    public void getIndexData(int uid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid",uid);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign",ApiConstants.SIGN);
            json.put("signature",Tools.MD5(uid+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),json.toString());
        mRxManager.add(MarketApi.getInstance().getIndexData(body)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // The reply is read whole into a string with the platform default
                            // charset, so it can be checked for a code and then parsed again as a
                            // JSONArray.
                            String sb = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(sb);
                            Gson gson = new Gson();
                            // Any non-zero code skips parsing and sends the text that
                            // JsonTools.codeToString gives for it to onMarketFailed.
                            if (code == 0) {
                                // Element 0 carries the result code, the following elements hold the section lists
                                JSONArray jsonArray = new JSONArray(sb);
                                // An empty array ends the callback with no view call. An array too
                                // short for indexes 1 to 5 makes getJSONArray throw JSONException
                                // instead, which is caught below, so the view again hears nothing.
                                if (jsonArray.length() <= 0) return;
                                marketMainDataList = new ArrayList<>();
                                JSONArray advertJson = jsonArray.getJSONArray(1);
                                // Each section is added only when it is non-empty, so the list
                                // holds zero to five entries, in the order reply index 1, 4, 5, 2,
                                // 3 tagged 9, 3, 4, 1, 2. For example, a reply [0, [ad], [],
                                // [art], [nav], []] yields entries tagged 9, 3 and 2 in that
                                // order.
                                if (advertJson.length() > 0) {
                                    Type advertType = new TypeToken<ArrayList<AdvertBean>>() {
                                    }.getType();
                                    ArrayList<AdvertBean> advertList = gson.fromJson(advertJson.toString(), advertType);
                                    MarketMainData advertData = new MarketMainData();
                                    advertData.setType(9);
                                    advertData.setAdvertBeanArrayList(advertList);
                                    marketMainDataList.add(advertData);
                                }
                                JSONArray classicfyNavJson = jsonArray.getJSONArray(4);
                                if (classicfyNavJson.length() > 0) {
                                    MarketMainData classicfyNav = new MarketMainData();
                                    Type classicfyNavType = new TypeToken<ArrayList<ClassicfyNavBean>>() {
                                    }.getType();
                                    ArrayList<ClassicfyNavBean> classicfyNavList = gson.fromJson(classicfyNavJson.toString(), classicfyNavType);
                                    classicfyNav.setType(3);
                                    classicfyNav.setClassicfyNavBeanArrayList(classicfyNavList);
                                    marketMainDataList.add(classicfyNav);
                                }
                                JSONArray shopJSONArray = jsonArray.getJSONArray(5);
                                if (shopJSONArray.length() > 0) {
                                    MarketMainData data = new MarketMainData();
                                    Type shopType = new TypeToken<ArrayList<ShopBean>>() {
                                    }.getType();
                                    ArrayList<ShopBean> shopList = gson.fromJson(shopJSONArray.toString(), shopType);
                                    data.setType(4);
                                    data.setShopBeanArrayList(shopList);
                                    marketMainDataList.add(data);
                                }
                                JSONArray suitCommodityJson = jsonArray.getJSONArray(2);
                                if (suitCommodityJson.length() > 0) {
                                    MarketMainData suitCommodity = new MarketMainData();
                                    Type suitCommodityType = new TypeToken<ArrayList<CommidityBean>>() {
                                    }.getType();
                                    ArrayList<CommidityBean> suitList = gson.fromJson(suitCommodityJson.toString(), suitCommodityType);
                                    suitCommodity.setType(1);
                                    suitCommodity.setSuitCommodityBeanArrayList(suitList);
                                    marketMainDataList.add(suitCommodity);
                                }
                                JSONArray articleJsonList = jsonArray.getJSONArray(3);
                                if (articleJsonList.length() > 0) {
                                    MarketMainData articleData = new MarketMainData();
                                    Type articleType = new TypeToken<ArrayList<ArticleBean>>() {
                                    }.getType();
                                    ArrayList<ArticleBean> articleList = gson.fromJson(articleJsonList.toString(), articleType);
                                    articleData.setType(2);
                                    articleData.setArticleBeanArrayList(articleList);
                                    marketMainDataList.add(articleData);
                                }
                                // Reached even when every section was empty, in which case the
                                // view gets an empty list.
                                getMvpView().onCallbackMarketData(marketMainDataList);
                            } else {
                                getMvpView().onMarketFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e){
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call still gets a string.
                        Logy.d(String.valueOf(throwable.getMessage()));
                        // Every transport error gets the same fixed message, not a text derived
                        // from the throwable.
                        getMvpView().onMarketFailed("好像发生了错误~");
                    }
                }));
    }
    /**
     * Fetches commodities with no request body and no result code check: the entire reply must map
     * to a list of CommidityBean. A reply that does not map makes Gson throw JsonSyntaxException,
     * which is only printed, and no view call follows.
     */
    public void getCommodityJson(){
        mRxManager.add(MarketApi.getInstance().getCommodityJson()
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String sb = new String(responseBody.bytes());
                            Gson gson = new Gson();
                            Type commodityType = new TypeToken<ArrayList<CommidityBean>>() {}.getType();
                            ArrayList<CommidityBean> commodityList = gson.fromJson(sb, commodityType);
                            getMvpView().onCallbackMarketGoods(commodityList);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logy.d(String.valueOf(throwable.getMessage()));
                        getMvpView().onMarketFailed("好像发生了错误~");
                    }
                }));
    }
}
