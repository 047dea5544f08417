package com.welraria.yanqing.api2;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Account requests. Every method calls ApiClient.create against the same base URL.
 */
public class AccountApi {
    public static AccountApi create() {
        return new AccountApi();
    }
    
    public e_2<ac> login(aa params) {
        // The base URL is repeated in each method, so a host change means editing every one.
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .login(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> register(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .register(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> updateProfile(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .updateProfile(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> resetPassword(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .resetPassword(params)
                .a(ConverterFactory.create());
    }
    

}
