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
    Observable<ResponseBody> getProductDetail(@Body RequestBody body);

    @POST("ProductService/getProductList")
    Observable<ResponseBody> getProductList(@Body RequestBody body);

    @POST("ProductService/getProductStock")
    Observable<ResponseBody> getProductStock(@Body RequestBody body);

    @POST("ProductService/getProductComments")
    Observable<ResponseBody> getProductComments(@Body RequestBody body);

    @POST("ProductService/getProductPrice")
    Observable<ResponseBody> getProductPrice(@Body RequestBody body);

    @GET("ProductService/getProductByCode")
    Observable<ResponseBody> getProductByCode(@Query("code") String code);

    @GET("ProductService/searchProducts")
    Observable<ResponseBody> searchProducts(@Query("code") String code);

    @GET("ProductService/getCategoryProducts")
    Observable<ResponseBody> getCategoryProducts(@Query("code") String code);

    @GET("VersionApi/checkApp")
    Observable<ResponseBody> getCartItems();
}
