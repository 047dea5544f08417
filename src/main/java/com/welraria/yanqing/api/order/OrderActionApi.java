/*
 * Sends three comment calls through OrderActionService and hands back each Observable of
 * ResponseBody after it is composed with ConverterFactory.create(). Each method takes the service
 * from ApiClient.create with the shared base URL and passes the caller's RequestBody to it as is.
 * The class keeps no state.
 */
package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderActionService;

/**
 * Comments on goods and works. All three requests are declared on OrderActionService.
 */
public class OrderActionApi {
    /**
     * Each call builds a new, field-less instance, so it does not matter which one a caller holds.
     */
    public static OrderActionApi create() {
        return new OrderActionApi();
    }

    public Observable<ResponseBody> getComment(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .getComment(params)
                .compose(ConverterFactory.create());
    }
    
    public Observable<ResponseBody> getWorkCommentList(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .getWorkCommentList(params)
                .compose(ConverterFactory.create());
    }
    
    /**
     * Built the same way as the two reads above. Whatever the call posts comes only from the
     * caller's params.
     */
    public Observable<ResponseBody> addWorkComment(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .addWorkComment(params)
                .compose(ConverterFactory.create());
    }
    
    
}
