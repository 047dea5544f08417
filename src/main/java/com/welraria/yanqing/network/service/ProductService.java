package com.welraria.yanqing.network.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative to the base URL, one per operation, named after the wrapper call that uses
 * it. A single string goes out as the query parameter code.
 */
public interface ProductService {
    @POST("ProductService/getProductDetail")
    Observable<ResponseBody> checkUser(@Body RequestBody body);

    @POST("ProductService/getProductList")
    Observable<ResponseBody> sendSms(@Body RequestBody body);

    @POST("ProductService/getProductStock")
    Observable<ResponseBody> login(@Body RequestBody body);

    @POST("ProductService/getProductComments")
    Observable<ResponseBody> register(@Body RequestBody body);

    @POST("ProductService/getProductPrice")
    Observable<ResponseBody> loginSms(@Body RequestBody body);

    @GET("ProductService/getProductByCode")
    Observable<ResponseBody> loginByWeibo(@Query("code") String code);

    @GET("ProductService/searchProducts")
    Observable<ResponseBody> loginByQQ(@Query("code") String code);

    @GET("ProductService/getCategoryProducts")
    Observable<ResponseBody> loginByWechat(@Query("code") String code);

    @GET("VersionApi/checkApp")
    Observable<ResponseBody> checkApp();
}
