/*
 * Wraps three order calls of PrimaryApiService: info, confirm and close. Each call builds the
 * service through ApiClient.create for the same base address and returns its Observable after
 * ConverterFactory.create() is applied with compose.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class OrderRequest {

    /**
     * Creates a new stateless instance per call.
     */
    public static OrderRequest getService() {
        return new OrderRequest();
    }

    /**
     * This is distinct from OrderInfoRequest.getOrderInfo, which goes to SecondaryApiService.
     */
    public Observable<ResponseBody> getOrderInfo(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getOrderInfo(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> confirmOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .confirmOrder(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> closeOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .closeOrder(body)
                .compose(ConverterFactory.create());
    }
}
