/*
 * Fetches theme exhibitions for CultureThemeView: a paged list and one theme's details. Each is a
 * signed POST whose subscription joins mRxManager, so it is cancelled on destroy. Both replies are
 * JSON arrays that start with a status code, and code 0 leads to onCallbackList or
 * onCallbackDetails. Bad codes and stream errors from both requests go to the same onFailed
 * callback, so the view cannot tell from that callback which request failed.
 */
package com.welraria.yanqing.presenter;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.api2.AccountApi;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.CultureThemeView;
import com.welraria.yanqing.entity.CultureThemeBean;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Theme exhibitions: the paged list and one theme's details.
 */
public class ThemePresenter extends BasePresenter<CultureThemeView> {

    /**
     * Requests one page of themes; page is sent as given and is also part of the signature.
     */
    public void getSubject(int uid, int page) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid);
            jo.put("page", page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // String.valueOf(page) makes the expression string concatenation, so for uid 12 and
            // page 3 the signed text starts with "123", followed by machine and sign.
            jo.put("signature", Tools.MD5(uid + String.valueOf(page) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // A JSON error is only printed, and the request still goes out.
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("UTF-8"), jo.toString());
        mRxManager.add(AccountApi.getService().getSubject(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // [code, [themes]]; an empty page gives a null list
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            List<FamouSpecialBean> list = null;
                            if (code == 0) {
                                JSONArray ja = new JSONArray(s).getJSONArray(1);
                                if (ja.length() > 0) {
                                    Type listType = new TypeToken<List<FamouSpecialBean>>() {}.getType();
                                    list = new Gson().fromJson(ja.toString(), listType);
                                }
                                // This runs for every code-0 reply, whether or not the page held
                                // any items.
                                getMvpView().onCallbackList(list);
                            } else {
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Read or parse failures are only printed, and no callback reaches the
                            // view.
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

    /**
     * Loads one theme by id, signed the same way as the list but with id in place of page.
     */
    public void getSubjectInfo(int uid, int id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid);
            jo.put("id", id);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // For uid 12 and id 40, the signed text starts with "1240".
            jo.put("signature", Tools.MD5(uid + String.valueOf(id) + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("UTF-8"), jo.toString());
        mRxManager.add(AccountApi.getService().getSubjectInfo(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // [code, {theme}]; the theme's list holds its works
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                // Slot 1 must be a JSON object; otherwise getJSONObject throws
                                // JSONException, which is printed below with no view callback.
                                JSONObject data = new JSONArray(s).getJSONObject(1);
                                // Gson fills CultureThemeBean directly from that object, so its
                                // keys must match the bean's field names.
                                CultureThemeBean bean = new Gson().fromJson(data.toString(), CultureThemeBean.class);
                                getMvpView().onCallbackDetails(bean);
                            } else {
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
                        // judgeException converts stream errors to text before they reach
                        // onFailed.
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
}
