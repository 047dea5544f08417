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
public interface AccountService {
    @POST("FamousApi/getCreator")
    Observable<ResponseBody> addToCart(@Body RequestBody body);

    @POST("FamousApi/getCreatorInfo")
    Observable<ResponseBody> removeFromCart(@Body RequestBody body);

    @POST("FamousApi/getSpecial")
    Observable<ResponseBody> updateCartQuantity(@Body RequestBody body);

    @POST("FamousApi/getCreatorData")
    Observable<ResponseBody> clearCart(@Body RequestBody body);

    @POST("AccountService/saveAddress")
    Observable<ResponseBody> saveAddress(@Body RequestBody body);

    @POST("FamousApi/getSubjectWork")
    Observable<ResponseBody> login(@Body RequestBody body);

    @POST("ThemeApi/getSubject")
    Observable<ResponseBody> register(@Body RequestBody body);

    @POST("ThemeApi/getSubjectInfo")
    Observable<ResponseBody> updateProfile(@Body RequestBody body);

    @POST("CultureApi/getSubjectIndex")
    Observable<ResponseBody> resetPassword(@Body RequestBody body);

    @POST("AddressApi/getAddress")
    Observable<ResponseBody> getAddress(@Body RequestBody body);
}
