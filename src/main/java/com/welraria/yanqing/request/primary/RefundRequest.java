/*
 * Wraps three refund calls of PrimaryApiService: request a refund, read its details and cancel it.
 * Each method builds the service through ApiClient.create with the same base address and applies
 * ConverterFactory.create() through compose before returning.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class RefundRequest {

    /**
     * Returns a new instance every time, with no state shared between calls.
     */
    public static RefundRequest create() {
        return new RefundRequest();
    }

    public Observable<ResponseBody> refundOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .refundOrder(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getRefundDetails(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getRefundDetails(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> cancelRefund(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .cancelRefund(body)
                .compose(ConverterFactory.create());
    }
}
