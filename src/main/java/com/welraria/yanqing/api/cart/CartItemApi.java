/*
 * Wraps four creator-related calls on AccountService and returns each as an Observable of raw
 * ResponseBody. Every method asks ApiClient.create for an AccountService tied to the shared base
 * URL and calls the matching method with the caller's RequestBody unchanged. It then applies
 * ConverterFactory.create() through compose, so callers subscribe to the transformed stream. No
 * state is kept between calls.
 */
package com.welraria.yanqing.api.cart;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Creator requests. All four requests are declared on AccountService, not ProductService.
 */
public class CartItemApi {
    /**
     * Returns a new instance on every call. The class has no fields, so any instance behaves the
     * same as any other.
     */
    public static CartItemApi getService() {
        return new CartItemApi();
    }

    public Observable<ResponseBody> getCreator(RequestBody params) {
        // ApiClient.create is called again for each request and its result is not stored. Changing
        // the base URL here affects only this method.
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getCreator(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCreatorInfo(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getCreatorInfo(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSpecial(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSpecial(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCreatorData(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getCreatorData(params)
                .compose(ConverterFactory.create());
    }
}
