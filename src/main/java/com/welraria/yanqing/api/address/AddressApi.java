/*
 * Fetches the user's address list through AccountService, running the request on io and delivering
 * the result on the main thread.
 */
package com.welraria.yanqing.api.address;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * The address list shown at checkout.
 */
public class AddressApi {

    public static AddressApi getInstance() {
        return new AddressApi();
    }

    public Observable<ResponseBody> getAddress(RequestBody body) {
        // ApiClient.local may replace this host when the yq.api.host property is set.
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getAddress(body)
                .compose(ConverterFactory.create());
    }
}
