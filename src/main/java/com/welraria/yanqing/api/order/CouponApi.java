package com.welraria.yanqing.api.order;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Coupon requests, all declared on OrderService.
 */
public class CouponApi {
    public static CouponApi create() {
        return new CouponApi();
    }
    
    public e_2<ac> getCoupons(aa params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getCoupons(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> getAvailableCoupons() {
        // Only this coupon request takes no parameters.
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getAvailableCoupons()
                .a(ConverterFactory.create());
    }

    public e_2<ac> claimCoupon(aa params) {
        // The base URL is repeated in each method, so a host change means editing every one.
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .claimCoupon(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> useCoupon(aa params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .useCoupon(params)
                .a(ConverterFactory.create());
    }
}
