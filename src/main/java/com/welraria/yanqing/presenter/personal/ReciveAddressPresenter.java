/*
 * Lists, updates and deletes a user's delivery addresses, reporting to an AddressView. Each call
 * builds a JSON body with MACHINE, SIGN and a Tools.MD5 signature, posts it through
 * AddressRequest, and registers the subscription with mRxManager. The status code of each response
 * comes from JsonTools.jsonArrayToCode. Code 0 means success; any other code is reported through
 * onFailed with JsonTools.codeToString. Update and delete post to the same updateAddress endpoint
 * and differ only in the fields sent and the view callback they trigger.
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.contract.AddressView;
import com.welraria.yanqing.entity.ReceivAddressBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.AddressRequest;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReciveAddressPresenter extends BasePresenter<AddressView> {

    /**
     * Fetches every address for uid and delivers them as a ReceivAddressBean list through
     * onSuccess.
     */
    public void getAddressList(int uid) {
        JSONObject object = new JSONObject();
        // The uid goes through DecryptionUtil.enCode, and that one value fills both the body field
        // and the signature input, so the two match. The raw uid is not sent.
        int id = DecryptionUtil.enCode(uid);
        try {
            object.put("uid", id);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(id + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(AddressRequest.create().getAddressList(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            if (code == 0) {
                                JSONArray array = new JSONArray(result);
                                JSONArray array1 = array.getJSONArray(1);
                                // Starting from an empty ArrayList means onSuccess gets an empty
                                // list, never null, when the server returns no addresses.
                                List<ReceivAddressBean> receivAddressBeans = new ArrayList<>();
                                if (array1.length() > 0) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<ReceivAddressBean>>() {
                                    }.getType();
                                    receivAddressBeans = gson.fromJson(array1.toString(), type);
                                }
                                getMvpView().onSuccess(receivAddressBeans);
                            } else
                                getMvpView().onFailed(JsonTools.codeToString(code));
                        } catch (IOException e) {
                            // Read and parse failures are only printed, and the view then receives
                            // neither onSuccess nor onFailed.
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
     * Saves every editable field of bean. bean.getUsers_id() is sent as is, without the enCode
     * step that getAddressList applies.
     */
    public void updateAddress(ReceivAddressBean bean) {
        JSONObject object = new JSONObject();
        try {
            int uid = bean.getUsers_id();
            object.put("uid", uid);
            object.put("cid", bean.getCid());
            object.put("name", bean.getName());
            object.put("phone", bean.getPhone());
            object.put("province_id", bean.getProvince_id());
            object.put("city_id", bean.getCity_id());
            object.put("area_id", bean.getArea_id());
            object.put("address", bean.getAddress());
            object.put("is_default", bean.getIs_default());
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // Only uid and cid enter the signature; name, phone, the region ids, address and
            // is_default are sent but not hashed.
            object.put("signature", Tools.MD5(uid + bean.getCid() + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(AddressRequest.create().updateAddress(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            // Only the status code is used; nothing else in the response body
                            // reaches the view.
                            if (code == 0)
                                getMvpView().onUpdateSuccess();
                            else
                                getMvpView().onFailed(JsonTools.codeToString(code));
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

    /**
     * Posts to the same update endpoint with only uid, cid and status, signed over uid and cid as
     * in updateAddress.
     */
    public void deleteAddress(ReceivAddressBean bean) {
        JSONObject object = new JSONObject();
        int uid = bean.getUsers_id();
        try {
            object.put("uid", uid);
            object.put("cid", bean.getCid());
            // Status -1 is the only field that separates this body from an update's, and the
            // address details are left out.
            object.put("status", -1);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature", Tools.MD5(uid + bean.getCid() + ApiConstants.MACHINE + ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), object.toString());
        mRxManager.add(AddressRequest.create().updateAddress(requestBody)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String result = new String(responseBody.bytes());
                            int code = JsonTools.jsonArrayToCode(result);
                            // onDeleteSuccess rather than onUpdateSuccess lets the view tell the
                            // two outcomes apart, even though both requests go through
                            // updateAddress.
                            if (code == 0)
                                getMvpView().onDeleteSuccess();
                            else
                                getMvpView().onFailed(JsonTools.codeToString(code));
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
