/*
 * Sends requests about dynamic posts and follows for a ShareView, and reports their results back
 * to it. Each public method builds a request body and passes it to DynamicRequest or UserRequest.
 * The body is either multipart form data for an upload or a signed JSON object. Each method then
 * subscribes with two consumers: one reads the response and one handles transport errors. Every
 * response is read as a JSON array whose status code comes from JsonTools.jsonArrayToCode; zero
 * counts as success, and any other code becomes a message for onFailed. Each subscription is
 * registered with mRxManager, and results reach the view through getMvpView().
 */
package com.welraria.yanqing.presenter.personal;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.ShareView;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.entity.ShareBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.request.secondary.DynamicRequest;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPresenter extends BasePresenter<ShareView> {

    /*
    发送动态
     */
    public void pushDynamic(int uid,String info,List<String> imgs){

        MediaType fileType = MediaType.parse("image/*");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each path in imgs becomes one part named file0, file1 and so on, and keeps the file's
        // own name. With two paths the parts are file0 and file1; an empty list adds no file parts
        // at all.
        for(int i=0;i<imgs.size();i++){
            File file = new File(imgs.get(i));
            builder.addFormDataPart("file"+i,file.getName(), RequestBody.create(fileType,file));
        }
        // quantity carries the number of file parts, so it is "2" for two images and "0" for none.
        // The ""+ prefix turns info into text, so a null info is sent as the word null.
        builder.addFormDataPart("quantity",""+imgs.size());
        builder.addFormDataPart("uid",""+uid);
        builder.addFormDataPart("info",""+info);
        MultipartBody body = builder.build();
        mRxManager.add(DynamicRequest.getInstance().pushDynamic(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    // bytes() reads the whole body in one go, and the String is decoded with the
                    // platform default charset.
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code == 0){
                        // This code reads no payload from a successful upload; the view only
                        // learns that it worked.
                        getMvpView().onSuccess();
                    }else {
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }

                } catch (IOException e) {
                    // A read failure is only printed, so the view receives neither onSuccess nor
                    // onFailed.
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Tools.judgeException maps transport or HTTP errors to a message, which goes to
                // the same onFailed as server-side codes.
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }

    /*
    查看用户动态
     */
    public void getUserDynamic(int myuid,int uid,int page){

        JSONObject object = new JSONObject();
        try {
            object.put("uid",myuid);
            object.put("id",uid);
            object.put("page",page);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // The signature is the MD5 of the request values joined as text in field order,
            // followed by MACHINE and SIGN. String.valueOf forces string concatenation: myuid 12,
            // uid 34 and page 2 give "12342", not a sum. Reordering or adding fields changes the
            // hash.
            object.put("signature",Tools.MD5(myuid+String.valueOf(uid)+page+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the object built so far is still
            // sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),object.toString());

        mRxManager.add(DynamicRequest.getInstance().getUserDynamic(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code==0){
                        JSONArray array = new JSONArray(json);
                        // Element 1 holds the payload object. If it is missing or is not an
                        // object, getJSONObject throws, and the JSONException handler only prints
                        // it, so the view gets no callback.
                        JSONObject obj = array.getJSONObject(1);
                        ShareBean bean = null;
                        if(obj!=null){
                            Gson gson = new Gson();
                            Type type = new TypeToken<ShareBean>(){}.getType();
                            // The TypeToken gives Gson the target type. The object is turned back
                            // into text and parsed a second time into a ShareBean.
                            bean = gson.fromJson(obj.toString(),type);
                        }
                        getMvpView().onCallbackData(bean);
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

    /*
    删除动态
     */
    public void deleteDynamic(int uid,int fid){
        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("id",fid);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            // This uses the same signing scheme as getUserDynamic over uid and fid, so uid 7 and
            // fid 90 sign "790" followed by MACHINE and SIGN.
            object.put("signature", Tools.MD5(uid+String.valueOf(fid)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("utf-8"),object.toString());
        mRxManager.add(DynamicRequest.getInstance().deleteDynamic(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    // Only failures are reported; the view hears nothing when a delete succeeds.
                    if(code != 0){
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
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
    /*
    关注
     */
    public void followUser(int uid ,int fid){
        JSONObject object = new JSONObject();
        try {
            object.put("uid",uid);
            object.put("id",fid);
            object.put("machine", ApiConstants.MACHINE);
            object.put("sign", ApiConstants.SIGN);
            object.put("signature",Tools.MD5(uid+String.valueOf(fid)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("UTF-8"),object.toString());
        mRxManager.add(UserRequest.getInstance().follow(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {

                try {
                    String json = new String(responseBody.bytes());
                    int code = JsonTools.jsonArrayToCode(json);
                    if(code == 0){
                        JSONArray array = new JSONArray(json);
                        // Element 1 is read as a string and passed on unchanged to
                        // onCallbackFollow.
                        String favor = array.getString(1);
                        getMvpView().onCallbackFollow(favor);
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
