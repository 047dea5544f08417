package com.welraria.yanqing.presenter.famous;

import a.a.d.d_2;

import b.aa;
import b.ac;
import b.u;

import com.b.a.e;
import com.b.a.p;
import com.b.a.c.a_2;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.api2.AccountApi;
import com.welraria.yanqing.api.cart.CartItemApi;
import com.welraria.yanqing.request.secondary.SecondaryRequestF;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.contract.FamousView;
import com.welraria.yanqing.mvp.base.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamousPresenter extends BasePresenter<FamousView> {
    private CartItemApi famousModel=new CartItemApi();
    public void getCreator(int uid,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("page",page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            // signature: MD5 over the parameter values followed by machine and sign
            jo.put("signature", Tools.MD5(uid+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());
        mRxManager.add(CartItemApi.getService().getCreator(rb)
                .a(new d_2<ac>() {
                    @Override
                    public void accept(ac responseBody) throws Exception {
                        try {
                            // the response is a JSON array: status code first, payload after it
                            String s=new String(responseBody.d());
                            int code=JsonTools.jsonArrayToCode(s);
                            List<FamousBean> list=null;
                            if(code==0){
                                JSONArray ja=new JSONArray(s).getJSONArray(1) ;
                                if(ja.length()>0){
                                    list=new ArrayList<FamousBean>();
                                    e gson=new e();
                                    Type listType = new a_2<List<FamousBean>>(){}.getType();
                                    list=gson.a(ja.toString(),listType);
                                }
                                getMvpView().onCallbackCreator(list);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (p e) {
                            e.printStackTrace();
                        }
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
    public void getSubjectWork(int uid,String search,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("search",search);
            jo.put("page", page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            jo.put("signature", Tools.MD5(uid+search+page+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());
        mRxManager.add(AccountApi.getService().getSubjectWork(rb)
                .a(new d_2<ac>() {
                    @Override
                    public void accept(ac responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.d());
                            int code=JsonTools.jsonArrayToCode(s);
                            List<FamouSpecialBean> list=null;
                            if(code==0){
                                JSONArray ja=new JSONArray(s).getJSONArray(1) ;
                                if(ja.length()>0){
                                    list=new ArrayList<FamouSpecialBean>();
                                    e gson=new e();
                                    Type listType = new a_2<List<FamouSpecialBean>>(){}.getType();
                                    list=gson.a(ja.toString(),listType);
                                }
                                getMvpView().onCallbakFamousSpecialList(list);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (p e) {
                            e.printStackTrace();
                        }
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
    public void getCreatorInfo(int uid,int id,final int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",id);
            jo.put("page",page);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            jo.put("signature", Tools.MD5(uid+String.valueOf(id)+String.valueOf(page)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());

        mRxManager.add(CartItemApi.getService().getCreatorInfo(rb)
                .a(new d_2<ac>() {
                    @Override
                    public void accept(ac responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.d());
                            int code=JsonTools.jsonArrayToCode(s);
                            List<WorksBean> items=null;
                            if(code==0){
                                // element 1 holds the creator, element 2 the list of works
                                JSONArray ja=new JSONArray(s);
                                JSONObject jo=ja.getJSONObject(1);
                                e gson=new e();
                                FamousBean fb=null;
                                if(jo!=null){
                                    Type fmType= new a_2<FamousBean>(){}.getType();
                                    fb=gson.a(jo.toString(),fmType);
                                }
                                getMvpView().onCallbackFamousInfo(fb);
                                ja=ja.getJSONArray(2);
                                if(ja.length()>0){
                                    Type listType = new a_2<List<WorksBean>>(){}.getType();
                                    items=gson.a(ja.toString(),listType);
                                }
                                getMvpView().onCallbackWorks(items);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (p e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
    public void beFavor(int uid,int fid,String type){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("fid",fid);
            jo.put("type",type);
            jo.put("machine",ApiConstants.MACHINE);
            jo.put("sign",ApiConstants.SIGN);
            jo.put("signature",Tools.MD5(uid+String.valueOf(fid)+type+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());
        mRxManager.add(SecondaryRequestF.getService().beFavor(rb).a(new d_2<ac>() {
            @Override
            public void accept(ac responseBody) throws Exception {
                try {
                    String s=new String(responseBody.d());
                    int code=JsonTools.jsonArrayToCode(s);
                    if(code==0){
                        String fnum=new JSONArray(s).getString(1);
                        getMvpView().onCallBackFavor(fnum);
                    }else{
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new d_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }
    public void getSpecial(int uid,int tid,String type,int page){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",tid);
            jo.put("type",type);
            jo.put("page",page);
            jo.put("machine",ApiConstants.MACHINE);
            jo.put("sign",ApiConstants.SIGN);
            jo.put("signature",Tools.MD5(uid+String.valueOf(tid)+type+page+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());

        mRxManager.add(CartItemApi.getService().getSpecial(rb).a(new d_2<ac>() {
            @Override
            public void accept(ac responseBody) throws Exception {
                try {
                    String s=new String(responseBody.d());
                    int code=JsonTools.jsonArrayToCode(s);
                    if(code==0){
                        JSONObject jo=new JSONArray(s).getJSONObject(1) ;
                        if(jo!=null){
                            List<WorksBean> items=null;
                            FamousBean fb=new FamousBean();
                            fb.setId(jo.getInt("id"));
                            fb.setName(jo.getString("name"));
                            JSONArray ja=jo.getJSONArray("list");
                            if(ja.length()>0){
                                e gson=new e();
                                Type listType = new a_2<List<WorksBean>>(){}.getType();
                                items=gson.a(ja.toString(),listType);
                            }
                            getMvpView().onCallbackFamousInfo(fb);
                            getMvpView().onCallbackWorks(items);
                        }
                    }else{
                        getMvpView().onFailed(JsonTools.codeToString(code));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (p e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new d_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().onFailed(Tools.judgeException(throwable));
            }
        }));
    }
    public void getCreatorData(int uid,int id){
        JSONObject jo=new JSONObject();
        try {
            jo.put("uid",uid);
            jo.put("id",id);
            jo.put("machine", ApiConstants.MACHINE);
            jo.put("sign", ApiConstants.SIGN);
            jo.put("signature", Tools.MD5(uid+String.valueOf(id)+ApiConstants.MACHINE+ApiConstants.SIGN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aa rb=aa.a(u.a("UTF-8"),jo.toString());
        mRxManager.add(CartItemApi.getService().getCreatorData(rb)
                .a(new d_2<ac>() {
                    @Override
                    public void accept(ac responseBody) throws Exception {
                        try {
                            String s=new String(responseBody.d());
                            int code=JsonTools.jsonArrayToCode(s);
                            if(code==0){
                                JSONArray ja=new JSONArray(s);
                                JSONObject jo=ja.getJSONObject(1);
                                FamousBean fb=null;
                                if(jo!=null){
                                    e gson=new e();
                                    Type fmType= new a_2<FamousBean>(){}.getType();
                                    fb=gson.a(jo.toString(),fmType);
                                }
                                getMvpView().onCallbackFamousInfo(fb);
                            }else{
                                getMvpView().onFailed(JsonTools.codeToString(code));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().onFailed(Tools.judgeException(throwable));
                    }
                }));
    }
}
