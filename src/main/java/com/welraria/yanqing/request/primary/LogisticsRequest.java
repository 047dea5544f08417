/*
 * Wraps the single logistics call of PrimaryApiService. The service is built through
 * ApiClient.create on each call, and its Observable goes through ConverterFactory.create() with
 * compose before reaching the caller.
 */
package com.welraria.yanqing.request.primary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class LogisticsRequest {

    public static LogisticsRequest getService() {
        return new LogisticsRequest();
    }

    public Observable<ResponseBody> getLogistics(RequestBody body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .getLogistics(body)
                .compose(ConverterFactory.create());
    }
}
