/*
 * Requests three customization views from UserService: an index, a detail and a commodity listing.
 * Each method calls ApiClient.create with the shared base URL and invokes the matching UserService
 * method. The resulting Observable is composed with ConverterFactory.create() before it is
 * returned. The calls share no state and can be issued in any order.
 */
package com.welraria.yanqing.api.user;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.UserService;

/**
 * Customization requests. Each call passes its RequestBody params straight through to UserService.
 */
public class UserApi {
    /**
     * A new instance is returned on every call, and none of them holds fields.
     */
    public static UserApi create() {
        return new UserApi();
    }
    
    public Observable<ResponseBody> getMadeIndex(RequestBody params) {
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .getMadeIndex(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getMadeInfo(RequestBody params) {
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .getMadeInfo(params)
                .compose(ConverterFactory.create());
    }

    /**
     * Any identifier for the customization being listed has to be inside params, because the
     * method adds nothing of its own.
     */
    public Observable<ResponseBody> getMadeCommodity(RequestBody params) {
        return ApiClient.create(UserService.class, "https://app.mall.example/api/")
                .getMadeCommodity(params)
                .compose(ConverterFactory.create());
    }
    
}
