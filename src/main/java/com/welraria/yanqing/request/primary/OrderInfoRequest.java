/*
 * Wraps one order-info call, building SecondaryApiService rather than PrimaryApiService through
 * ApiClient.create on each call, then applying ConverterFactory.create() with compose.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class OrderInfoRequest {

    public static OrderInfoRequest create() {
        return new OrderInfoRequest();
    }

    /**
     * This has the same method name as OrderRequest.getOrderInfo, but it targets the secondary
     * service.
     */
    public Observable<ResponseBody> getOrderInfo(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getOrderInfo(body)
                .compose(ConverterFactory.create());
    }
}
