/*
 * Wraps the checkout POSTs of PrimaryApiService: placing an order, freight, coupons and building a
 * payment. Each call creates its service through ApiClient and passes the raw request body through
 * unchanged. ConverterFactory makes the result arrive on the main thread.
 */
package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class OrderApi {

    public static OrderApi getInstance() {
        return new OrderApi();
    }

    /**
     * Posts to OrderApi/placeOrder under the base URL.
     */
    public Observable<ResponseBody> placeOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .placeOrder(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getFreight(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getFreight(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCoupon(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getCoupon(body)
                .compose(ConverterFactory.create());
    }

    /**
     * Posts to OrderApi/payBuilder; the body is sent as given and the response comes back as a raw
     * ResponseBody.
     */
    public Observable<ResponseBody> payBuilder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .payBuilder(body)
                .compose(ConverterFactory.create());
    }
}
