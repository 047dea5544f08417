/*
 * Loads the culture home screen in one signed POST and reshapes the reply into banners plus two
 * typed sections for HomeView. The subscription goes into mRxManager, so onDestroyPresenter
 * cancels it. A non-zero code or a stream error goes to onMainDataFailed, and parse errors are
 * only printed.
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
import com.welraria.yanqing.contract.HomeView;
import com.welraria.yanqing.entity.AdvertBean;
import com.welraria.yanqing.entity.CultureMainDataBean;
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
 * Culture home: banners and the theme and calligraphy sections, in one request.
 */
public class CultureCorridorPresenter extends BasePresenter<HomeView> {

    public void getSubjectIndex(int uid) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // The digest covers uid, machine and sign in that order, matching the fields put
            // above; changing the fields or their order changes the signature.
            jo.put("signature", Tools.MD5(uid + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            // A JSON error here is only printed, so the request is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("UTF-8"), jo.toString());
        mRxManager.add(AccountApi.getService().getSubjectIndex(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // [code, [banners], [long themes], [small themes], [famous], [specials]].
                            // The four lists become two sections: type 1 with the two theme lists,
                            // type 2 with the famous and special lists.
                            String s = new String(responseBody.bytes());
                            // Only code 0 counts as success; codeToString turns any other value
                            // into message text.
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                JSONArray ja = new JSONArray(s);
                                Gson gson = new Gson();
                                Type bannerType = new TypeToken<List<AdvertBean>>() {}.getType();
                                // getJSONArray throws JSONException for a missing or non-array
                                // slot, such as a reply with only four elements, and that
                                // exception lands in the catch below.
                                List<AdvertBean> banners = gson.fromJson(ja.getJSONArray(1).toString(), bannerType);
                                JSONObject themes = new JSONObject();
                                themes.put("type", 1);
                                themes.put("longThemeList", ja.getJSONArray(2));
                                themes.put("smallThemeList", ja.getJSONArray(3));
                                JSONObject calligraphy = new JSONObject();
                                calligraphy.put("type", 2);
                                calligraphy.put("famousList", ja.getJSONArray(4));
                                calligraphy.put("specialList", ja.getJSONArray(5));
                                // Putting themes before calligraphy fixes the section order, so
                                // sections.get(0) is type 1 and sections.get(1) is type 2.
                                JSONArray data = new JSONArray().put(themes).put(calligraphy);
                                Type sectionType = new TypeToken<List<CultureMainDataBean>>() {}.getType();
                                // Gson binds the keys type, longThemeList, smallThemeList,
                                // famousList and specialList onto CultureMainDataBean, so they
                                // must match that bean's field names.
                                List<CultureMainDataBean> sections = gson.fromJson(data.toString(), sectionType);
                                getMvpView().onCallbackMainData(banners, sections);
                            } else {
                                getMvpView().onMainDataFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Read and parse failures are only printed; neither view callback runs
                            // for this request.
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
                        // Stream errors, such as a failed connection, become text through
                        // judgeException and share the failure callback with bad codes.
                        getMvpView().onMainDataFailed(Tools.judgeException(throwable));
                    }
                }));
    }
}
