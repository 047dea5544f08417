package com.welraria.yanqing.api.order;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.OrderActionService;

/**
 * Order state changes. All three requests are declared on OrderActionService.
 */
public class OrderActionApi {
    public static OrderActionApi create() {
        return new OrderActionApi();
    }

    public e_2<ac> createOrder(aa params) {
        // The base URL is repeated in each method, so a host change means editing every one.
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .createOrder(params)
                .a(ConverterFactory.create());
    }
    
    public e_2<ac> payOrder(aa params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .payOrder(params)
                .a(ConverterFactory.create());
    }
    
    public e_2<ac> cancelOrder(aa params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .cancelOrder(params)
                .a(ConverterFactory.create());
    }
    
    
}
