/*
 * Wraps the comment-order and user-dynamic calls of PrimaryApiService. Each call builds the
 * service through ApiClient.create and passes the result through ConverterFactory.create() with
 * compose.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class EvaluateRequest {

    /**
     * Returns a new stateless instance on each call, not a shared service.
     */
    public static EvaluateRequest getService() {
        return new EvaluateRequest();
    }

    public Observable<ResponseBody> commentOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .commentOrder(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> addUsersDynamic(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .addUsersDynamic(body)
                .compose(ConverterFactory.create());
    }
}
