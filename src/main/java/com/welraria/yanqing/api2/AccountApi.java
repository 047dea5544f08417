/*
 * Wraps four subject calls on AccountService: work list, subject list, subject detail and the
 * culture home index. Each builds its AccountService through ApiClient.create with the shared base
 * URL and passes params through unchanged. It returns the Observable after compose with
 * ConverterFactory.create(). Nothing is stored between calls.
 */
package com.welraria.yanqing.api2;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Subject requests: themes, specials, the culture home. Each calls ApiClient.create, same base URL.
 */
public class AccountApi {
    /**
     * Named getService like CartItemApi's factory, yet it returns this wrapper. Each call yields a
     * new, field-less instance.
     */
    public static AccountApi getService() {
        return new AccountApi();
    }
    
    /**
     * The related work detail request is on AddressApi, not here. Both call AccountService.
     */
    public Observable<ResponseBody> getSubjectWork(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSubjectWork(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubject(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSubject(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubjectInfo(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSubjectInfo(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubjectIndex(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .getSubjectIndex(params)
                .compose(ConverterFactory.create());
    }
    

}
