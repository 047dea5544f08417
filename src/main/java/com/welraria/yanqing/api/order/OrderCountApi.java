/*
 * Fetches the category list from OrderService as a single parameterless call, composed with
 * ConverterFactory.create().
 */
package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Category list request. It takes no parameters.
 */
public class OrderCountApi {
    public static OrderCountApi create() {
        return new OrderCountApi();
    }

    /**
     * The service method takes no body, so nothing from the caller reaches this request.
     */
    public Observable<ResponseBody> getClassicfyList() {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getClassicfyList()
                .compose(ConverterFactory.create());
    }
}
