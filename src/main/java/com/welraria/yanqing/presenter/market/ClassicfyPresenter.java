/*
 * Fetches the category tree and turns it into nested beans for a ClassifyTitleView.
 * getClassicfyList subscribes to the request through mRxManager. Its success consumer reads the
 * whole body as a JSON array and builds three levels: ClassicfyTitleBean holds ClassicfyNavBean,
 * which holds ClassicfyBean. Each level is read from a "list" key of its parent object. The
 * finished list reaches the view through onSuccess, and a failed request goes to onFailed with the
 * text from Tools.judgeException.
 */
package com.welraria.yanqing.presenter.market;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import com.welraria.yanqing.contract.ClassifyTitleView;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.entity.ClassicfyNavBean;
import com.welraria.yanqing.entity.ClassicfyTitleBean;
import com.welraria.yanqing.mvp.presenter.BasePresenter;
import com.welraria.yanqing.api.order.OrderCountApi;
import com.welraria.yanqing.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassicfyPresenter extends BasePresenter<ClassifyTitleView> {

    /**
     * 获取分类列表
     */
    public void getClassicfyList(){
        // The body is parsed directly as the array of top-level entries, with no result-code check
        // before it.
        mRxManager.add(OrderCountApi.create().getClassicfyList()
                .subscribe((Consumer<ResponseBody>) response -> {
                    try {
                        String data = new String(response.bytes());

                        JSONArray jsonArray = new JSONArray(data);
                        List<ClassicfyTitleBean> titleList = new ArrayList<>();
                        // An empty top-level array still reaches onSuccess, with an empty list.
                        if(jsonArray.length() > 0){
                            for(int i = 0; i < jsonArray.length(); i++){
                                ClassicfyTitleBean titleBean = new ClassicfyTitleBean();
                                titleBean.setId(jsonArray.getJSONObject(i).getInt("id"));
                                titleBean.setNav_name(jsonArray.getJSONObject(i).getString("nav_name"));
                                // getJSONArray throws JSONException when an entry has no "list"
                                // array. That exception is caught below and printed, and the view
                                // then gets neither onSuccess nor onFailed.
                                JSONArray innerJsonArray = jsonArray.getJSONObject(i).getJSONArray("list");
                                // When the nested array is empty, setList is never called, so the
                                // title bean keeps whatever list its class starts with rather than
                                // an empty one.
                                if(innerJsonArray.length() > 0){
                                    List<ClassicfyNavBean> classicfyNavBeanList = new ArrayList<>();
                                    for(int y = 0; y < innerJsonArray.length(); y++){
                                        ClassicfyNavBean navBean = new ClassicfyNavBean();
                                        navBean.setId(innerJsonArray.getJSONObject(y).getInt("id"));
                                        navBean.setNav_name(innerJsonArray.getJSONObject(y).getString("nav_name"));
                                        // Third level: each attribute carries id, attr_name and
                                        // img. Example: one title with two navs, and three
                                        // attributes under the first nav only, yields one title
                                        // bean whose list has two nav beans. The first nav bean
                                        // holds three ClassicfyBean entries, and the second has no
                                        // list set.
                                        JSONArray attrJsonArray = innerJsonArray.getJSONObject(y).getJSONArray("list");
                                        if(attrJsonArray.length() > 0){
                                            List<ClassicfyBean> classicfyBeans = new ArrayList<>();
                                            for(int z = 0; z < attrJsonArray.length(); z++){
                                                ClassicfyBean classicfyBean = new ClassicfyBean();
                                                classicfyBean.setId(attrJsonArray.getJSONObject(z).getInt("id"));
                                                classicfyBean.setAttr_name(attrJsonArray.getJSONObject(z).getString("attr_name"));
                                                classicfyBean.setImg(attrJsonArray.getJSONObject(z).getString("img"));
                                                classicfyBeans.add(classicfyBean);
                                            }
                                            navBean.setList(classicfyBeans);
                                        }
                                        classicfyNavBeanList.add(navBean);
                                    }
                                    titleBean.setList(classicfyNavBeanList);
                                }
                                titleList.add(titleBean);
                            }
                        }
                        // The list is delivered once, after every level is built. An exception
                        // anywhere in the loops skips this call.
                        getMvpView().onSuccess(titleList);
                    } catch (IOException e) {
                        // Read and parse failures end here with only a stack trace, and the view
                        // gets no callback.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, e -> getMvpView().onFailed(Tools.judgeException(e))));
    }
}
