/*
 * Groups user-account calls over two service interfaces. modifyPassword, followUser and
 * updateNickName go through AuxiliaryApiService, and every other method goes through
 * SecondaryApiService. Each method takes a caller-built request body, builds a new client for the
 * same fixed base URL and applies the ConverterFactory transformer. It returns the raw response
 * body as an Observable.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.AuxiliaryApiService;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class UserRequest {

    /**
     * Both factories return a new instance on each call. The class has no fields, so create and
     * getInstance are interchangeable.
     */
    public static UserRequest create() {
        return new UserRequest();
    }

    public static UserRequest getInstance() {
        return new UserRequest();
    }

    /**
     * Routed through AuxiliaryApiService, not SecondaryApiService. Switching the interface here
     * would send the call to a different method declaration.
     */
    public Observable<ResponseBody> modifyPassword(RequestBody body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .modifyPassword(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> sendSms(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .sendSms(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> otherRegister(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .otherRegister(body)
                .compose(ConverterFactory.create());
    }

    /**
     * Uses AuxiliaryApiService.followUser. The follow method further down is a separate call that
     * goes through SecondaryApiService.follow.
     */
    public Observable<ResponseBody> followUser(RequestBody body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .followUser(body)
                .compose(ConverterFactory.create());
    }

    /**
     * Calls userFavor on SecondaryApiService, not favor. SecondaryRequest.favor is the one that
     * reaches SecondaryApiService.favor.
     */
    public Observable<ResponseBody> favor(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .userFavor(body)
                .compose(ConverterFactory.create());
    }

    /**
     * Also routed through AuxiliaryApiService, like modifyPassword and followUser.
     */
    public Observable<ResponseBody> updateNickName(RequestBody body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .updateNickName(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> logOut(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .logOut(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> uploadAvatar(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .uploadAvatar(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getUserInfo(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getUserInfo(body)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> cancelCollection(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .cancelCollection(body)
                .compose(ConverterFactory.create());
    }

    /**
     * Goes through SecondaryApiService, unlike followUser.
     */
    public Observable<ResponseBody> follow(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .follow(body)
                .compose(ConverterFactory.create());
    }
}
