/*
 * Requests a single study article and pages of an article list for ArticleView, each with a signed
 * JSON body posted through MarketApi. getStudyInfo passes the raw reply text to the view without
 * inspecting it, while getArticle checks the result code and maps reply index 1 to ArticleBean
 * objects. Transport errors in both go to onFailed with the text that Tools.judgeException derives
 * from the throwable. No state is kept between calls.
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
import com.welraria.yanqing.contract.ArticleView;
import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoPresenter extends BasePresenter<ArticleView> {

    /**
     * Signs uid and aid with MACHINE and SIGN and hands the unparsed reply string to
     * onCallbackInfo, so any result code check is left to the view.
     */
    public void getStudyInfo(int uid, int aid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("id", aid);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            // String.valueOf(aid) forces string joining. Without it, uid + aid would be integer
            // addition, so uid 5 and aid 7 would be signed as "12…" instead of "57…".
            json.put("signature", Tools.MD5(uid + String.valueOf(aid) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(MarketApi.getInstance().getStudyInfo(body)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String sb = new String(responseBody.bytes());
                            getMvpView().onCallbackInfo(sb);
                        } catch (IOException e) {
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
     * Loads one page of articles. The page is sent as given and signed right after uid, joined as
     * a string in the same way as aid in getStudyInfo.
     */
    public void getArticle(int uid, int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("page", page);
            json.put("machine", ApiConstants.MACHINE);
            json.put("sign", ApiConstants.SIGN);
            json.put("signature", Tools.MD5(uid + String.valueOf(page) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), json.toString());
        mRxManager.add(MarketApi.getInstance().getArticle(body)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String dataStr = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(dataStr);
                            if (code == 0) {
                                Gson gson = new Gson();
                                JSONArray data = new JSONArray(dataStr);
                                // An empty reply array skips the view call. A reply holding only
                                // the code element throws JSONException at getJSONArray(1), which
                                // is printed and likewise leaves the view uncalled.
                                if (data.length() > 0) {
                                    JSONArray jsonArray = data.getJSONArray(1);
                                    Type articleType = new TypeToken<List<ArticleBean>>() {
                                    }.getType();
                                    List<ArticleBean> list = gson.fromJson(jsonArray.toString(), articleType);
                                    // An empty array at index 1 still reaches onCallbackList, as
                                    // an empty list.
                                    getMvpView().onCallbackList(list);
                                }
                            } else {
                                // A non-zero code is turned into text by JsonTools.codeToString
                                // for onFailed.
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
}
