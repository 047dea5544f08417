/*
 * Fetches the list of areas for a given area id and hands them to the view as ProvinceBean
 * objects. getAreaList builds a signed JSON body, posts it through AreaRequest, and registers the
 * subscription with mRxManager from BasePresenter. The response is a JSON array.
 * JsonTools.jsonArrayToCode turns it into a status code, and index 1 holds the area records. A
 * zero code leads to onSuccess. Any other code, or a transport error, leads to onFailed with a
 * message.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.ProvinceListView;
import com.welraria.yanqing.entity.ProvinceBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.AreaRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityPresenter extends BasePresenter<ProvinceListView> {


    public void getAreaList(int cid) {
        JSONObject param = new JSONObject();
        try {
            //拼接获取地址的字符串
            param.put("cid", cid);
            param.put("machine", ApiConstants.MACHINE);
            param.put("sign", ApiConstants.SIGN);
            // The signature is the MD5 of cid, machine and sign joined with no separator. For cid
            // 5 the hashed text is "5" followed directly by the two constants, so the order of the
            // parts decides the hash.
            String signatrue = cid + ApiConstants.MACHINE + ApiConstants.SIGN;
            param.put("signature", Tools.MD5(signatrue));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException was thrown above, the body still goes out with whatever keys were
        // added before the failure.
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"), param.toString());
        mRxManager.add(AreaRequest.create().getAreaList(body).subscribe(new Consumer<ResponseBody>() {

            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    // bytes() reads the whole body, and the text is decoded with the platform
                    // default charset. An IOException here is caught below and printed, and the
                    // view then gets no callback.
                    String str = new String(responseBody.bytes());
                    Logy.d(str);
                    int code = JsonTools.jsonArrayToCode(str);
                    if (code==0){
                        List<ProvinceBean> provinceBeanList = new ArrayList<>();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(str);
                            // Index 1 of the top-level array must be an array of objects, each
                            // with id, level and area. A missing key throws JSONException and
                            // stops the loop.
                            JSONArray json = jsonArray.getJSONArray(1);
                            if (json.length()>0){
                                for (int i=0;i<json.length();i++){
                                    JSONObject jsonObject = json.getJSONObject(i);
                                    ProvinceBean provinceBean = new ProvinceBean();
                                    provinceBean.setId(jsonObject.getInt("id"));
                                    provinceBean.setLevel(jsonObject.getInt("level"));
                                    provinceBean.setArea(jsonObject.getString("area"));
                                    provinceBeanList.add(provinceBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even when parsing stopped part way. The view then gets the
                        // records read before the failure, or an empty list if there were none.
                        getMvpView().onSuccess(provinceBeanList);
                    }else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport and HTTP failures arrive here, and Tools.judgeException turns them
                // into the message shown by the view.
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));

    }

}
