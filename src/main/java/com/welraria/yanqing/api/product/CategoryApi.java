/*
 * Starts two token logins on ProductService. Each passes a bare String to the service instead of a
 * RequestBody and composes the result with ConverterFactory.create(). Every method obtains its
 * service from ApiClient.create with the shared base URL, and the class holds no state.
 */
package com.welraria.yanqing.api.product;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

public class CategoryApi {
    /**
     * Returns a new instance every time. There are no fields, so instances are interchangeable.
     */
    public static CategoryApi create() {
        return new CategoryApi();
    }

    /**
     * The WeChat token is passed as a plain string.
     */
    public Observable<ResponseBody> loginByWechat(String token) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .loginByWechat(token)
                .compose(ConverterFactory.create());
    }

    /**
     * The QQ token is passed through unchanged.
     */
    public Observable<ResponseBody> loginByQQ(String token) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .loginByQQ(token)
                .compose(ConverterFactory.create());
    }
}
