/*
 * Exposes four cart calls of PrimaryApiService. Each call builds the service through
 * ApiClient.create for one fixed base address and applies ConverterFactory.create() to the
 * response stream with compose, so callers receive the converted Observable rather than the raw
 * one.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class CartRequest {

    /**
     * Returns a fresh instance each time; the class has no fields, so any instance works the same.
     */
    public static CartRequest create() {
        return new CartRequest();
    }

    /**
     * Nothing is cached here; ApiClient.create runs on every call.
     */
    public Observable<ResponseBody> getCart(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getCart(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCartAttr(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getCartAttr(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> updateCart(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .updateCart(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> updateCartOne(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .updateCartOne(body)
                .compose(ConverterFactory.create());
    }
}
