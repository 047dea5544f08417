package com.welraria.yanqing.network.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL, one per operation, named after the wrapper call that uses
 * it. The calls without parameters are GETs.
 */
public interface OrderService {
    @POST("MarketApi/getIndexData")
    Observable<ResponseBody> getIndexData(@Body RequestBody body);

    @GET("MarketApi/getCommodityJson")
    Observable<ResponseBody> getCommodityJson();

    @POST("MarketApi/getStudyInfo")
    Observable<ResponseBody> getStudyInfo(@Body RequestBody body);

    @POST("MarketApi/getArticle")
    Observable<ResponseBody> getArticle(@Body RequestBody body);

    @GET("OrderService/getOrderCount")
    Observable<ResponseBody> getClassicfyList();

    @POST("OrderService/getOrders")
    Observable<ResponseBody> searchGoods(@Body RequestBody body);

    @POST("OrderService/getOrderDetail")
    Observable<ResponseBody> getCommodity(@Body RequestBody body);
}
