/*
 * Checks for an app update with a parameterless GET and passes the parsed VersionBean to the view.
 * The subscription joins mRxManager, so it ends with the presenter.
 */
package com.welraria.yanqing.presenter;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welraria.yanqing.api2.CartApi;
import com.welraria.yanqing.contract.VersionView;
import com.welraria.yanqing.entity.VersionBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * App update check. VersionView has no failure callback, so failures are only logged.
 */
public class VersionPresenter extends BasePresenter<VersionView> {

    public void checkApp() {
        // Unlike the signed POSTs in the other presenters, this call sends no body, uid or
        // signature.
        mRxManager.add(CartApi.create().checkApp()
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // [code, {version}]
                            String s = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(s);
                            if (code == 0) {
                                // Slot 1 is turned back into JSON text so Gson can bind it to
                                // VersionBean; if that slot is not an object, JSONException is
                                // thrown.
                                String data = new JSONArray(s).getJSONObject(1).toString();
                                getMvpView().onCallbackCheckApp(new Gson().fromJson(data, VersionBean.class));
                            } else {
                                // A non-zero code reaches only the log, never the view.
                                Logy.e(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Parse failures are printed, and the view is not called.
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
                        // Stream errors are logged as judgeException text.
                        Logy.e(Tools.judgeException(throwable));
                    }
                }));
    }
}
