package com.welraria.yanqing.api.user;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.AccountService;

/**
 * Address requests. saveAddress is declared on AccountService.
 */
public class AddressApi {
    public static AddressApi create() {
        return new AddressApi();
    }
    
    public e_2<ac> saveAddress(aa params) {
        return ApiClient.create(AccountService.class, "https://app.mall.example/api/")
                .saveAddress(params)
                .a(ConverterFactory.create());
    }
    
}
