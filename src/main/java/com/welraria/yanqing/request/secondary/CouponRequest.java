/*
 * Wraps the coupon call of SecondaryApiService and returns an Observable of the raw response body.
 * The caller builds the request body.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class CouponRequest {

    /**
     * Returns a new instance on every call. The class holds no state.
     */
    public static CouponRequest create() {
        return new CouponRequest();
    }

    /**
     * Builds a SecondaryApiService client for the fixed base URL on each call and composes it with
     * the ConverterFactory transformer.
     */
    public Observable<ResponseBody> getCoupon(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getCoupon(body)
                .compose(ConverterFactory.create());
    }
}
