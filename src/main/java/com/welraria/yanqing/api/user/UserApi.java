package com.welraria.yanqing.api.user;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.UserService;

/**
 * User requests. Each call passes its aa params straight through to UserService.
 */
public class UserApi {
    public static UserApi create() {
        return new UserApi();
    }
    
    public e_2<ac> getUserInfo(aa params) {
        // The base URL is repeated in each method, so a host change means editing every one.
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .getUserInfo(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> updateUserInfo(aa params) {
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .updateUserInfo(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> deleteUser(aa params) {
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .deleteUser(params)
                .a(ConverterFactory.create());
    }
    
}
