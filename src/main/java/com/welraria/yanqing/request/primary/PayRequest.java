/*
 * Wraps the payment call of PrimaryApiService. The service comes from ApiClient.create on each
 * call, and the response Observable passes through ConverterFactory.create() with compose.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class PayRequest {

    public static PayRequest getService() {
        return new PayRequest();
    }

    public Observable<ResponseBody> payMoneyBuilder(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .payMoneyBuilder(body)
                .compose(ConverterFactory.create());
    }
}
