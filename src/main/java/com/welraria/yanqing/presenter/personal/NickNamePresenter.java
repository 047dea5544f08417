/*
 * Sends a nickname change and passes the server's raw response text to a StringResultView. The
 * body carries uid, nickname, MACHINE, SIGN and a Tools.MD5 signature of those values
 * concatenated. Unlike the other presenters, this one does not check the response for a status
 * code.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.StringResultView;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NickNamePresenter extends BasePresenter<StringResultView> {

    public void updateNickName(Map<String, Object> map) {
        JSONObject object = new JSONObject();
        // Both keys must be present in the map. A missing one makes map.get return null, and
        // toString then throws before any request is built. Here uid is sent as a string, not a
        // number.
        String uid = map.get("uid").toString();
        String nickname = map.get("nickname").toString();
        try {
            object.put("uid", uid);
            object.put("nickname", nickname);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(uid + nickname + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("UTF-8"), object.toString());
        mRxManager.add(UserRequest.create().updateNickName(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            // The whole response body, including any error code, goes to
                            // onSuccess, and the view has to interpret it.
                            getMvpView().onSuccess(result);
                        } catch (IOException e) {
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
