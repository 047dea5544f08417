/*
 * Sends signed JSON requests to several remote services and hands the parsed results to a
 * FamousView. Each public method puts its arguments into a JSONObject along with
 * ApiConstants.MACHINE, ApiConstants.SIGN and an MD5 signature, then posts the JSON text as a
 * RequestBody. It subscribes to the service call and registers that subscription with mRxManager.
 * Every response is read as a JSON array whose status code decides the path: code 0 parses the
 * payload with Gson or by hand and calls the view's success callbacks, any other code goes to
 * onFailed as text, and transport errors go to onFailed through Tools.judgeException.
 */
package com.welraria.yanqing.presenter.famous;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.api2.AccountApi;
import com.welraria.yanqing.api.cart.CartItemApi;
import com.welraria.yanqing.request.secondary.UserRequest;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.contract.FamousView;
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
 * The request methods are independent of one another and keep no response state in fields; the
 * view is reached through getMvpView() only inside the subscribe callbacks.
 */
public class FamousPresenter extends BasePresenter<FamousView> {
    private CartItemApi famousModel=new CartItemApi();
    /**
     * Requests one page of creators for uid, and gets back either a list of FamousBean or a
     * failure message.
     */
    public void getCreator(int uid,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("page",page);
            // In the signature below, String.valueOf(page) makes + join text rather than add
            // numbers: uid 5 and page 2 give "52" followed by MACHINE and SIGN, whereas 5+2 would
            // give "7".
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // signature: MD5 over the parameter values followed by machine and sign
            jo.put("signature", Tools.MD5(uid+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whichever keys were already added.
            e.printStackTrace();
        }
        // The body is just the JSON text of jo, so the key order in the body does not matter; only
        // the order of values in the signature does.
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());
        mRxManager.add(CartItemApi.getService().getCreator(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // the response is a JSON array: status code first, payload after it
                            String s=new String(responseBody.bytes());
                            // Reads the status code from the raw response string; the array is
                            // then parsed again below to reach the payload.
                            int code=JsonTools.jsonArrayToCode(s);
                            List<FamousBean> list=null;
                            // On an empty payload array the list stays null, so the view receives
                            // null rather than an empty list.
                            if(code==0){
                                JSONArray ja=new JSONArray(s).getJSONArray(1) ;
                                if(ja.length()>0){
                                    Gson gson=new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<FamousBean> type, which Gson needs to build typed
                                    // elements.
                                    Type listType = new TypeToken<List<FamousBean>>(){}.getType();
                                    list=gson.fromJson(ja.toString(),listType);
                                }
                                getMvpView().onCallbackCreator(list);
                            }else{
                                // Non-zero codes are turned into a message by
                                // JsonTools.codeToString and no list callback is made.
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Read and parse errors are only printed, so the view gets neither a
                            // success nor a failure callback in these cases.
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
                        // Network and stream errors reach this consumer, and Tools.judgeException
                        // maps them to a message for the view.
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
    /**
     * Same flow as getCreator but through AccountApi, with a search string added; the signature
     * order is uid, search, page, so uid 5, search "ab" and page 2 sign "5ab2" plus MACHINE and
     * SIGN.
     */
    public void getSubjectWork(int uid,String search,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("search",search);
            jo.put("page", page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // Once uid+search is a String, page is joined as text, so no String.valueOf is needed
            // here.
            jo.put("signature", Tools.MD5(uid+search+page+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());
        mRxManager.add(AccountApi.getService().getSubjectWork(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.bytes());
                            int code=JsonTools.jsonArrayToCode(s);
                            List<FamouSpecialBean> list=null;
                            if(code==0){
                                JSONArray ja=new JSONArray(s).getJSONArray(1) ;
                                if(ja.length()>0){
                                    Gson gson=new Gson();
                                    Type listType = new TypeToken<List<FamouSpecialBean>>(){}.getType();
                                    list=gson.fromJson(ja.toString(),listType);
                                }
                                // The list is null when the payload array is empty, as in
                                // getCreator.
                                getMvpView().onCallbackFamousSpecialList(list);
                            }else{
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
    /**
     * Fetches one creator (id) and a page of its works, and answers with two view callbacks from a
     * single response.
     */
    public void getCreatorInfo(int uid,int id,final int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",id);
            jo.put("page",page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // Signed values in order uid, id, page: uid 5, id 9 and page 2 sign "592" plus MACHINE
            // and SIGN.
            jo.put("signature", Tools.MD5(uid+String.valueOf(id)+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());

        mRxManager.add(CartItemApi.getService().getCreatorInfo(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.bytes());
                            int code=JsonTools.jsonArrayToCode(s);
                            List<WorksBean> items=null;
                            if(code==0){
                                // element 1 holds the creator, element 2 the list of works
                                JSONArray ja=new JSONArray(s);
                                JSONObject jo=ja.getJSONObject(1);
                                // One Gson instance serves both the creator parse and the works
                                // parse.
                                Gson gson=new Gson();
                                FamousBean fb=null;
                                if(jo!=null){
                                    Type fmType= new TypeToken<FamousBean>(){}.getType();
                                    fb=gson.fromJson(jo.toString(),fmType);
                                }
                                // The creator is delivered before element 2 is read, so if the
                                // works part fails to parse, the view has the creator but never
                                // gets onCallbackWorks.
                                getMvpView().onCallbackFamousInfo(fb);
                                ja=ja.getJSONArray(2);
                                // An empty works array leaves items null, and onCallbackWorks is
                                // still called with null.
                                if(ja.length()>0){
                                    Type listType = new TypeToken<List<WorksBean>>(){}.getType();
                                    items=gson.fromJson(ja.toString(),listType);
                                }
                                getMvpView().onCallbackWorks(items);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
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
     * Posts a favor action for fid with a caller-given type string, signed over uid, fid, type in
     * that order.
     */
    public void beFavor(int uid,int fid,String type){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("fid",fid);
            jo.put("type",type);
            jo.put("machine",ApiConstants.MACHINE);
            jo.put("sign",ApiConstants.SIGN);
            // For uid 5, fid 9 and type "t", the signed text is "59t" followed by MACHINE and
            // SIGN.
            jo.put("signature",Tools.MD5(uid+String.valueOf(fid)+type+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());
        mRxManager.add(UserRequest.create().favor(rb).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String s=new String(responseBody.bytes());
                    int code=JsonTools.jsonArrayToCode(s);
                    if(code==0){
                        // On success, element 1 is read as a string and handed to the view
                        // unchanged.
                        String msg=new JSONArray(s).getString(1);
                        getMvpView().onCallBackFavor(msg);
                    }else{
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
    /**
     * Like getCreatorInfo, but the tid argument is sent under the key "id", and the creator and
     * works come nested in one object.
     */
    public void getSpecial(int uid,int tid,String type,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",tid);
            jo.put("type",type);
            jo.put("page",page);
            jo.put("machine",ApiConstants.MACHINE);
            jo.put("sign",ApiConstants.SIGN);
            // Signed values in order uid, tid, type, page.
            jo.put("signature",Tools.MD5(uid+String.valueOf(tid)+type+page+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());

        mRxManager.add(CartItemApi.getService().getSpecial(rb).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String s=new String(responseBody.bytes());
                    int code=JsonTools.jsonArrayToCode(s);
                    if(code==0){
                        // Element 1 is an object holding id, name and a "list" array of works.
                        JSONObject jo=new JSONArray(s).getJSONObject(1) ;
                        if(jo!=null){
                            List<WorksBean> items=null;
                            // The FamousBean is built by hand with only id and name set; its other
                            // fields keep whatever defaults FamousBean has.
                            FamousBean fb=new FamousBean();
                            // getInt and getString throw JSONException if the key is missing,
                            // which skips both callbacks below.
                            fb.setId(jo.getInt("id"));
                            fb.setName(jo.getString("name"));
                            JSONArray ja=jo.getJSONArray("list");
                            if(ja.length()>0){
                                Gson gson=new Gson();
                                Type listType = new TypeToken<List<WorksBean>>(){}.getType();
                                items=gson.fromJson(ja.toString(),listType);
                            }
                            // Both callbacks run only after all parsing has succeeded, so a parse
                            // error sends neither; getCreatorInfo, by contrast, may send the
                            // creator alone.
                            getMvpView().onCallbackFamousInfo(fb);
                            getMvpView().onCallbackWorks(items);
                        }
                    }else{
                        // Non-zero codes report through onFailed, while a success response still
                        // leads to the two callbacks above.
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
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
     * Fetches only the creator record for id, with no paging and no works list.
     */
    public void getCreatorData(int uid,int id){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",id);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // Signed values are uid then id: uid 5 and id 9 sign "59" plus MACHINE and SIGN.
            jo.put("signature", Tools.MD5(uid+String.valueOf(id)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb=RequestBody.create(MediaType.parse("UTF-8"),jo.toString());
        mRxManager.add(CartItemApi.getService().getCreatorData(rb)
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.bytes());
                            int code=JsonTools.jsonArrayToCode(s);
                            if(code==0){
                                JSONArray ja=new JSONArray(s);
                                // Only element 1 is used, and any further elements in the array
                                // are ignored.
                                JSONObject jo=ja.getJSONObject(1);
                                FamousBean fb=null;
                                if(jo!=null){
                                    Gson gson=new Gson();
                                    Type fmType= new TypeToken<FamousBean>(){}.getType();
                                    fb=gson.fromJson(jo.toString(),fmType);
                                }
                                // Only onCallbackFamousInfo is called here, so a view waiting for
                                // onCallbackWorks gets nothing from this request.
                                getMvpView().onCallbackFamousInfo(fb);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            // Only IOException and JSONException are caught in this callback.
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
