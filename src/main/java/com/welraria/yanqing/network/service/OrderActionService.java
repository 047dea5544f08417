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
public interface OrderActionService {
    @POST("OrderActionService/createOrder")
    Observable<ResponseBody> getComment(@Body RequestBody body);

    @POST("OrderActionService/payOrder")
    Observable<ResponseBody> getWorkCommentList(@Body RequestBody body);

    @POST("OrderActionService/cancelOrder")
    Observable<ResponseBody> addWorkComment(@Body RequestBody body);

    @POST("OrderActionService/confirmReceipt")
    Observable<ResponseBody> updateCartOne(@Body RequestBody body);

    @POST("OrderActionService/applyRefund")
    Observable<ResponseBody> getScreen(@Body RequestBody body);
}
