package com.welraria.yanqing.api2;

import a.a.e_2;

import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

/**
 * Cart reads. This request is declared on ProductService.
 */
public class CartApi {
    public static CartApi create() {
        return new CartApi();
    }
    
    public e_2<ac> getCartItems() {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getCartItems()
                .a(ConverterFactory.create());
    }
    
}
