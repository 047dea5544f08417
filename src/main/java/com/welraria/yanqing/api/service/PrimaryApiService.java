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
    @POST("CartRequest/getCart")
    Observable<ResponseBody> primaryAFirst(@Body RequestBody body);

    @POST("CartRequest/getCartAttr")
    Observable<ResponseBody> primaryASecond(@Body RequestBody body);

    @POST("CartRequest/updateCart")
    Observable<ResponseBody> primaryAThird(@Body RequestBody body);

    @POST("CartRequest/updateCartOne")
    Observable<ResponseBody> primaryAFourth(@Body RequestBody body);

    @POST("EvaluateRequest/commentOrder")
    Observable<ResponseBody> primaryBFirst(@Body RequestBody body);

    @POST("EvaluateRequest/addUsersDynamic")
    Observable<ResponseBody> primaryBSecond(@Body RequestBody body);

    @POST("LogisticsRequest/getLogistics")
    Observable<ResponseBody> primaryCFirst(@Body RequestBody body);

    @POST("OrderRequest/getOrderInfo")
    Observable<ResponseBody> primaryEFirst(@Body RequestBody body);

    @POST("OrderRequest/confirmOrder")
    Observable<ResponseBody> primaryESecond(@Body RequestBody body);

    @POST("OrderRequest/closeOrder")
    Observable<ResponseBody> primaryEThird(@Body RequestBody body);

    @POST("RefundRequest/refundOrder")
    Observable<ResponseBody> primaryFFirst(@Body RequestBody body);

    @POST("RefundRequest/getRefundDetails")
    Observable<ResponseBody> primaryFSecond(@Body RequestBody body);

    @POST("RefundRequest/cancelRefund")
    Observable<ResponseBody> primaryFThird(@Body RequestBody body);

    @POST("OrderApi/placeOrder")
    Observable<ResponseBody> primaryGFirst(@Body RequestBody body);

    @POST("OrderApi/getFreight")
    Observable<ResponseBody> primaryGSecond(@Body RequestBody body);

    @POST("OrderApi/getCoupon")
    Observable<ResponseBody> primaryGThird(@Body RequestBody body);

    @POST("OrderApi/payBuilder")
    Observable<ResponseBody> primaryGFourth(@Body RequestBody body);

    @POST("UserOrderRequest/getUserOrder")
    Observable<ResponseBody> getUserOrder(@Body RequestBody body);

    @POST("PayRequest/payMoneyBuilder")
    Observable<ResponseBody> payMoneyBuilder(@Body RequestBody body);
}
