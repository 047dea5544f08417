/*
 * Account calls on ProductService: user check, SMS sending, password and SMS login, registration,
 * and a token-based login. Each method hands the caller's argument unchanged to the matching
 * ProductService method. It then composes the Observable with ConverterFactory.create() and
 * returns it. The calls are independent, and any order between them, such as sending an SMS before
 * an SMS login, is left to the caller.
 */
package com.welraria.yanqing.api.product;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

/**
 * Account requests on ProductService. Every method calls ApiClient.create with the same base URL.
 */
public class ProductApi {

    /**
     * A new, field-less instance is returned on each call.
     */
    public static ProductApi create() {
        return new ProductApi();
    }


    public Observable<ResponseBody> checkUser(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .checkUser(params)
                .compose(ConverterFactory.create());
    }


    /**
     * The response stream is returned as composed, and nothing about the SMS is kept here.
     */
    public Observable<ResponseBody> sendSms(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .sendSms(params)
                .compose(ConverterFactory.create());
    }

    /**
     * Shares nothing with sendSms or loginSms. Each call gets its own service object from
     * ApiClient.create.
     */
    public Observable<ResponseBody> login(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .login(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> register(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .register(params)
                .compose(ConverterFactory.create());
    }


    /**
     * Any code obtained from sendSms must be supplied by the caller inside params, because this
     * class keeps nothing between calls.
     */
    public Observable<ResponseBody> loginSms(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .loginSms(params)
                .compose(ConverterFactory.create());
    }

    /**
     * Takes the plain Weibo id string instead of a RequestBody params object.
     */
    public Observable<ResponseBody> loginByWeibo(String weiboId) {
        // The string goes straight to the service method, the same way the token logins in
        // CategoryApi work.
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .loginByWeibo(weiboId)
                .compose(ConverterFactory.create());
    }
    
}
