package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Order count request. It takes no parameters.
 */
public class OrderCountApi {
    public static OrderCountApi create() {
        return new OrderCountApi();
    }

    public Observable<ResponseBody> getOrderCount() {
        // Declared on OrderService, with the same base URL as the other APIs.
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrderCount()
                .compose(ConverterFactory.create());
    }
}
