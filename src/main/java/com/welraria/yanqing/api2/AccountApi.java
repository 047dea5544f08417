package com.welraria.yanqing.api2;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Account requests. Every method calls ApiClient.create against the same base URL.
 */
public class AccountApi {
    public static AccountApi getService() {
        return new AccountApi();
    }
    
    public Observable<ResponseBody> getSubjectWork(RequestBody params) {
        // The base URL is repeated in each method, so a host change means editing every one.
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .login(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubject(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .register(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubjectInfo(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .updateProfile(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getSubjectIndex(RequestBody params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .resetPassword(params)
                .compose(ConverterFactory.create());
    }
    

}
