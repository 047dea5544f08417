package com.welraria.yanqing.api.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL, one per operation, named after the wrapper call that uses
 * it.
 */
public interface AuxiliaryApiService {
    @POST("UserRequest/modifyPassword")
    Observable<ResponseBody> modifyPassword(@Body RequestBody body);

    @POST("UserRequest/followUser")
    Observable<ResponseBody> followUser(@Body RequestBody body);

    @POST("UserRequest/updateNickName")
    Observable<ResponseBody> updateNickName(@Body RequestBody body);
}
