/*
 * A Retrofit interface of POST operations for the cart, reviews, logistics, orders, refunds,
 * checkout, the user's order list and payment. Each operation sends a raw RequestBody and returns
 * the raw ResponseBody as an Rx Observable. Paths are resolved against the base URL given to
 * ApiClient.create.
 */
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
public interface PrimaryApiService {
    /**
     * Cart reads and updates; updateCartOne is a separate path from updateCart.
     */
    @POST("CartRequest/getCart")
    Observable<ResponseBody> getCart(@Body RequestBody body);

    @POST("CartRequest/getCartAttr")
    Observable<ResponseBody> getCartAttr(@Body RequestBody body);

    @POST("CartRequest/updateCart")
    Observable<ResponseBody> updateCart(@Body RequestBody body);

    @POST("CartRequest/updateCartOne")
    Observable<ResponseBody> updateCartOne(@Body RequestBody body);

    @POST("EvaluateRequest/commentOrder")
    Observable<ResponseBody> commentOrder(@Body RequestBody body);

    @POST("EvaluateRequest/addUsersDynamic")
    Observable<ResponseBody> addUsersDynamic(@Body RequestBody body);

    @POST("LogisticsRequest/getLogistics")
    Observable<ResponseBody> getLogistics(@Body RequestBody body);

    /**
     * Order details, confirming an order and closing it all go through OrderRequest paths.
     */
    @POST("OrderRequest/getOrderInfo")
    Observable<ResponseBody> getOrderInfo(@Body RequestBody body);

    @POST("OrderRequest/confirmOrder")
    Observable<ResponseBody> confirmOrder(@Body RequestBody body);

    @POST("OrderRequest/closeOrder")
    Observable<ResponseBody> closeOrder(@Body RequestBody body);

    /**
     * Refund requests, refund details and cancelling a refund all use the RefundRequest prefix.
     */
    @POST("RefundRequest/refundOrder")
    Observable<ResponseBody> refundOrder(@Body RequestBody body);

    @POST("RefundRequest/getRefundDetails")
    Observable<ResponseBody> getRefundDetails(@Body RequestBody body);

    @POST("RefundRequest/cancelRefund")
    Observable<ResponseBody> cancelRefund(@Body RequestBody body);

    /**
     * These four OrderApi paths are the ones the OrderApi wrapper calls.
     */
    @POST("OrderApi/placeOrder")
    Observable<ResponseBody> placeOrder(@Body RequestBody body);

    @POST("OrderApi/getFreight")
    Observable<ResponseBody> getFreight(@Body RequestBody body);

    @POST("OrderApi/getCoupon")
    Observable<ResponseBody> getCoupon(@Body RequestBody body);

    @POST("OrderApi/payBuilder")
    Observable<ResponseBody> payBuilder(@Body RequestBody body);

    @POST("UserOrderRequest/getUserOrder")
    Observable<ResponseBody> getUserOrder(@Body RequestBody body);

    /**
     * A payment builder under PayRequest, distinct from OrderApi/payBuilder above.
     */
    @POST("PayRequest/payMoneyBuilder")
    Observable<ResponseBody> payMoneyBuilder(@Body RequestBody body);
}
