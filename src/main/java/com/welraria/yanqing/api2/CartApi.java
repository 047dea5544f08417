/*
 * Issues the parameterless version check on ProductService and composes the Observable with
 * ConverterFactory.create().
 */
package com.welraria.yanqing.api2;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

/**
 * The version check. This request is declared on ProductService.
 */
public class CartApi {
    public static CartApi create() {
        return new CartApi();
    }
    
    /**
     * No body is sent, so the request carries only what the service interface and ApiClient add.
     */
    public Observable<ResponseBody> checkApp() {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .checkApp()
                .compose(ConverterFactory.create());
    }
    
}
