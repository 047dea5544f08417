package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderActionService;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Order reads on OrderService. The two after-sale requests are declared on OrderActionService.
 */
public class OrderQueryApi {
    public static OrderQueryApi create() {
        return new OrderQueryApi();
    }

    public Observable<ResponseBody> getOrders(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrders(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getOrderDetail(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrderDetail(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> confirmReceipt(RequestBody params) {
        // Declared on OrderActionService, unlike the reads above.
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .confirmReceipt(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> applyRefund(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .applyRefund(params)
                .compose(ConverterFactory.create());
    }

}
