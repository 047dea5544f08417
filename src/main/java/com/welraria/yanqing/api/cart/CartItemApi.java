package com.welraria.yanqing.api.cart;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Cart item changes. All four requests are declared on AccountService, not ProductService.
 */
public class CartItemApi {
    public static CartItemApi create() {
        return new CartItemApi();
    }

    public e_2<ac> addToCart(aa params) {
        // Each call builds its client through ApiClient.create against the same base URL. A host
        // change means editing every method.
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .addToCart(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> removeFromCart(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .removeFromCart(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> updateCartQuantity(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .updateCartQuantity(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> clearCart(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .clearCart(params)
                .a(ConverterFactory.create());
    }
}
