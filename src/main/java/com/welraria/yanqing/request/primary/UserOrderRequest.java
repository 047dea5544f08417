/*
 * Wraps the user-order call of PrimaryApiService. The service is built through ApiClient.create
 * each time, and the Observable passes through ConverterFactory.create() with compose before the
 * caller subscribes.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class UserOrderRequest {

    public static UserOrderRequest getService() {
        return new UserOrderRequest();
    }

    public Observable<ResponseBody> getUserOrder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getUserOrder(body)
                .compose(ConverterFactory.create());
    }
}
