package com.welraria.yanqing.api.order;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.OrderActionService;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Order reads on OrderService. The two after-sale requests are declared on OrderActionService.
 */
public class OrderQueryApi {
    public static OrderQueryApi create() {
        return new OrderQueryApi();
    }

    public e_2<ac> getOrders(aa params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrders(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> getOrderDetail(aa params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getOrderDetail(params)
                .a(ConverterFactory.create());
    }


    public e_2<ac> confirmReceipt(aa params) {
        // Declared on OrderActionService, unlike the reads above.
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .confirmReceipt(params)
                .a(ConverterFactory.create());
    }


    public e_2<ac> applyRefund(aa params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .applyRefund(params)
                .a(ConverterFactory.create());
    }

}
