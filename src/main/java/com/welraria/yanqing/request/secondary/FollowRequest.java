/*
 * Offers two list calls of SecondaryApiService, favorites and idols. Each takes a caller-built
 * request body and returns an Observable of the raw response body.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class FollowRequest {

    /**
     * Returns a new instance each time. The class holds no state.
     */
    public static FollowRequest create() {
        return new FollowRequest();
    }

    /**
     * Both methods build a new service client for the fixed base URL per call and apply the
     * ConverterFactory transformer.
     */
    public Observable<ResponseBody> getFavorites(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getFavorites(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getIdols(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getIdols(body)
                .compose(ConverterFactory.create());
    }
}
