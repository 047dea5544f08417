/*
 * Requests the work detail from AccountService, passing the caller's RequestBody through and
 * composing the response with ConverterFactory.create().
 */
package com.welraria.yanqing.api.user;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * The work detail request, declared on AccountService.
 */
public class AddressApi {
    /**
     * Each call makes a new instance. It has no state, so instances need not be shared.
     */
    public static AddressApi create() {
        return new AddressApi();
    }
    
    public Observable<ResponseBody> getSubjectWorkInfo(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSubjectWorkInfo(params)
                .compose(ConverterFactory.create());
    }
    
}
