/*
 * Loads and posts comments for a CommentView. Each method builds a JSON request from its
 * parameters plus ApiConstants.MACHINE and SIGN, and adds an MD5 "signature" over the same values
 * joined in a fixed order. It then posts the request through OrderActionApi and registers the
 * subscription with mRxManager. The response is read as a JSON array whose result code comes from
 * JsonTools.jsonArrayToCode. Code 0 means success and the payload is taken from later elements.
 * Any other code reaches onFailed as text from JsonTools.codeToString, and request errors reach it
 * through Tools.judgeException.
 */
package com.welraria.yanqing.presenter.market;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.contract.CommentView;
import com.welraria.yanqing.config.ApiConstants;
import com.welraria.yanqing.api.order.OrderActionApi;
import com.welraria.yanqing.entity.CommentBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentView>{

    /**
     * 获取评价 tags 以及 list
     */
    public void getComment(int uid, int id, String type, int page ,int is_needfix){
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("id", id);
            obj.put("type", type);
            obj.put("page", page);
            obj.put("is_needfix", is_needfix);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            // The signature string joins the values in key order with no separators. Example: uid
            // 5, id 12, type "a", page 1 and is_needfix 0 give "512a10" followed by MACHINE and
            // SIGN. Because uid is joined to a String, no numeric addition takes place.
            String md5 = uid + String.valueOf(id) + type + page + String.valueOf(is_needfix) + ApiConstants.MACHINE + ApiConstants.SIGN;
            obj.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(OrderActionApi.create().getComment(requestBody)
                .subscribe((Consumer<ResponseBody>) responseBody -> {
                    try {
                        String data = new String(responseBody.bytes());
                        int code = JsonTools.jsonArrayToCode(data);
                        if(code == 0){
                            JSONArray jsonArray = new JSONArray(data);
                            // Element 1 holds the tag strings and element 2 the comment objects. A
                            // response with fewer than three elements throws JSONException, which
                            // is caught and printed with no view callback.
                            JSONArray jsonTagsArray = jsonArray.getJSONArray(1);
                            JSONArray jsonCommentsArray = jsonArray.getJSONArray(2);
                            Gson gson = new Gson();
                            // An empty array gives null, not an empty list, so both callbacks
                            // below can receive null.
                            List<String> tagList = jsonTagsArray.length() > 0 ? gson.fromJson(jsonTagsArray.toString(), new TypeToken<List<String>>(){}.getType()) : null;
                            List<CommentBean> commentBeans = jsonCommentsArray.length() > 0 ? gson.fromJson(jsonCommentsArray.toString(), new TypeToken<List<CommentBean>>(){}.getType()) : null;
                            // Tags are delivered before the comment list, and both come from the
                            // same response.
                            getMvpView().onCallbackCommentTags(tagList);
                            getMvpView().onCallbackCommentList(commentBeans);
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
                }, e -> getMvpView().onFailed(Tools.judgeException(e))));
    }


    /**
     * 获取作品评论列表
     */
    public void getWorkCommentList(int uid, int id, int page){
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("id", id);
            obj.put("page", page);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            // Same signing scheme without type and is_needfix: uid, id and page, then MACHINE and
            // SIGN.
            String md5 = uid + String.valueOf(id) + page + ApiConstants.MACHINE + ApiConstants.SIGN;
            obj.put("signature", Tools.MD5(md5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(OrderActionApi.create().getWorkCommentList(requestBody).subscribe((Consumer<ResponseBody>) responseBody -> {
            try {
                String data = new String(responseBody.bytes());
                int code = JsonTools.jsonArrayToCode(data);
                if(code == 0){
                    JSONArray jsonArray = new JSONArray(data);
                    // Here the comments sit at element 1. An empty array again yields null for
                    // onCallbackCommentList.
                    JSONArray jsonCommentArray = jsonArray.getJSONArray(1);
                    List<CommentBean> commentBeans = jsonCommentArray.length() > 0 ? new Gson().fromJson(jsonCommentArray.toString(), new TypeToken<List<CommentBean>>(){}.getType()) : null;
                    getMvpView().onCallbackCommentList(commentBeans);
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
        }, e ->  getMvpView().onFailed(Tools.judgeException(e))));
    }


    /**
     * 添加作品评论
     */
    public void addWorkComment(int uid, int id, String chat){
        JSONObject obj = new JSONObject();
        try{
            obj.put("uid", uid);
            obj.put("id", id);
            obj.put("chat", chat);
            obj.put("machine", ApiConstants.MACHINE);
            obj.put("sign", ApiConstants.SIGN);
            // The comment text itself is part of the signed string, between id and MACHINE.
            String md5 = uid + String.valueOf(id) + chat + ApiConstants.MACHINE + ApiConstants.SIGN;
            obj.put("signature", Tools.MD5(md5));
        } catch (JSONException e ){
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), obj.toString());
        mRxManager.add(OrderActionApi.create().addWorkComment(requestBody)
                .subscribe((Consumer<ResponseBody>) rsp -> {
                    try {
                        // Only the result code is read. Success carries no data and calls the
                        // onSuccess that takes no arguments.
                        int code = JsonTools.jsonArrayToCode(new String(rsp.bytes()));
                        if(code == 0){
                            getMvpView().onSuccess();
                        } else {
                            getMvpView().onFailed(JsonTools.codeToString(code));
                        }
                    } catch (IOException e) {
                        // Only IOException is caught here, and reading failures produce no view
                        // callback.
                        e.printStackTrace();
                    }
                }, e -> getMvpView().onFailed(Tools.judgeException(e))));
    }
}
