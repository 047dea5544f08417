/*
 * Wraps the three workshop POSTs of SecondaryApiService. Each call builds its service through
 * ApiClient and uses ConverterFactory, so the request runs on the io scheduler and its result
 * arrives on the main thread.
 */
package com.welraria.yanqing.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.service.SecondaryApiService;

/**
 * Workshop list, workshop home and workshop intro.
 */
public class ApiFactory {

    /**
     * Returns a new object on each call; the class holds no state, so instances are
     * interchangeable.
     */
    public static ApiFactory getInstance() {
        return new ApiFactory();
    }

    public Observable<ResponseBody> getWorkshopList(RequestBody body) {
        // A Retrofit service is built on each call; all of them share ApiClient's single
        // OkHttpClient.
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getWorkshopList(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getWorkshop(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getWorkshop(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getWorkshopInfo(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getWorkshopInfo(body)
                .compose(ConverterFactory.create());
    }
}
