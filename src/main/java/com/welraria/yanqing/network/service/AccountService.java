/*
 * Declares Retrofit endpoints for creator, theme, culture and address data. Every method POSTs the
 * caller's RequestBody and emits the raw ResponseBody on an RxJava Observable, so building the
 * body and parsing the reply are left to the caller.
 */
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
    /**
     * A new endpoint needs only a path and a method of this same shape, since Retrofit builds the
     * implementation from these annotations at runtime.
     */
    @POST("FamousApi/getCreator")
    Observable<ResponseBody> getCreator(@Body RequestBody body);

    @POST("FamousApi/getCreatorInfo")
    Observable<ResponseBody> getCreatorInfo(@Body RequestBody body);

    @POST("FamousApi/getSpecial")
    Observable<ResponseBody> getSpecial(@Body RequestBody body);

    @POST("FamousApi/getCreatorData")
    Observable<ResponseBody> getCreatorData(@Body RequestBody body);

    @POST("AccountService/saveAddress")
    Observable<ResponseBody> getSubjectWorkInfo(@Body RequestBody body);

    @POST("FamousApi/getSubjectWork")
    Observable<ResponseBody> getSubjectWork(@Body RequestBody body);

    @POST("ThemeApi/getSubject")
    Observable<ResponseBody> getSubject(@Body RequestBody body);

    @POST("ThemeApi/getSubjectInfo")
    Observable<ResponseBody> getSubjectInfo(@Body RequestBody body);

    @POST("CultureApi/getSubjectIndex")
    Observable<ResponseBody> getSubjectIndex(@Body RequestBody body);

    @POST("AddressApi/getAddress")
    Observable<ResponseBody> getAddress(@Body RequestBody body);
}
