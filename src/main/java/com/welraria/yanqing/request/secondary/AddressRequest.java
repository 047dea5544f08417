/*
 * Wraps the address list and update calls of SecondaryApiService. Each call builds the service
 * through ApiClient.create for the fixed base address and applies ConverterFactory.create() with
 * compose to the returned Observable.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class AddressRequest {

    /**
     * Hands out a new stateless instance per call.
     */
    public static AddressRequest create() {
        return new AddressRequest();
    }

    public Observable<ResponseBody> getAddressList(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getAddressList(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> updateAddress(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .updateAddress(body)
                .compose(ConverterFactory.create());
    }
}
