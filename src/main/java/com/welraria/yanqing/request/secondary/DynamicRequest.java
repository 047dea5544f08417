/*
 * Exposes three calls of SecondaryApiService: push a dynamic, fetch a user's dynamics and delete
 * one. Each call takes a request body built by the caller and returns an Observable of the raw
 * response body.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class DynamicRequest {

    /**
     * Returns a new object on every call rather than a shared one. The class has no fields, so
     * this makes no difference to callers.
     */
    public static DynamicRequest getInstance() {
        return new DynamicRequest();
    }

    /**
     * Each method here builds its own service client for the fixed base URL, then applies the
     * ConverterFactory transformer before returning.
     */
    public Observable<ResponseBody> pushDynamic(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .pushDynamic(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getUserDynamic(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getUserDynamic(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> deleteDynamic(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .deleteDynamic(body)
                .compose(ConverterFactory.create());
    }
}
