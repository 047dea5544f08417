package com.welraria.yanqing.network.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL, one per operation, named after the wrapper call that uses
 * it.
 */
public interface UserService {
    @POST("UserService/getUserInfo")
    Observable<ResponseBody> getMadeIndex(@Body RequestBody body);

    @POST("UserService/updateUserInfo")
    Observable<ResponseBody> getMadeInfo(@Body RequestBody body);

    @POST("UserService/deleteUser")
    Observable<ResponseBody> getMadeCommodity(@Body RequestBody body);
}
