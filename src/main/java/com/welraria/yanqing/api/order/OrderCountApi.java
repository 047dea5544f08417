package com.welraria.yanqing.api.order;

import a.a.e_2;

import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Order count request. It takes no parameters.
 */
public class OrderCountApi {
    public static OrderCountApi create() {
        return new OrderCountApi();
    }

    public e_2<ac> getOrderCount() {
        // Declared on OrderService, with the same base URL as the other APIs.
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrderCount()
                .a(ConverterFactory.create());
    }
}
