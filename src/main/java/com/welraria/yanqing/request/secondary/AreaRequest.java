/*
 * Wraps the area-list call of SecondaryApiService and returns an Observable of the raw response
 * body for the caller to subscribe to. The caller builds the request body.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class AreaRequest {

    /**
     * Returns a new object on each call. The class has no fields, so any instance behaves the
     * same.
     */
    public static AreaRequest create() {
        return new AreaRequest();
    }

    /**
     * Builds a SecondaryApiService client for the fixed base URL on every call and passes the
     * result through the ConverterFactory transformer.
     */
    public Observable<ResponseBody> getAreaList(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getAreaList(body)
                .compose(ConverterFactory.create());
    }
}
