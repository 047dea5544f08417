/*
 * Declares the POST endpoints of a second service as a Retrofit interface, one method per path.
 * Each method takes a request body the caller has already built and returns an RxJava Observable
 * of the raw, unparsed response body. Nothing here encodes fields or reads replies, so building
 * the body and parsing the JSON answer are left to the code that calls and subscribes.
 */
package com.welraria.yanqing.api.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL, one per operation, named after the wrapper call that uses
 * it. Multipart bodies go out with their own content type.
 */
public interface SecondaryApiService {
    @POST("OrderInfoRequest/getOrderInfo")
    Observable<ResponseBody> getOrderInfo(@Body RequestBody body);

    @POST("AreaRequest/getAreaList")
    Observable<ResponseBody> getAreaList(@Body RequestBody body);

    @POST("CollectionRequest/getCollection")
    Observable<ResponseBody> getCollection(@Body RequestBody body);

    @POST("CouponRequest/getCoupon")
    Observable<ResponseBody> getCoupon(@Body RequestBody body);

    @POST("FansRequest/getFans")
    Observable<ResponseBody> getFans(@Body RequestBody body);

    @POST("FollowRequest/getFavorites")
    Observable<ResponseBody> getFavorites(@Body RequestBody body);

    @POST("FollowRequest/getIdols")
    Observable<ResponseBody> getIdols(@Body RequestBody body);

    @POST("UserRequest/sendSms")
    Observable<ResponseBody> sendSms(@Body RequestBody body);

    @POST("UserRequest/otherRegister")
    Observable<ResponseBody> otherRegister(@Body RequestBody body);

    /**
     * userFavor and favor further down share the last path segment but sit under different groups,
     * UserRequest and SecondaryRequest, so the two method names differ while the paths do not
     * clash.
     */
    @POST("UserRequest/favor")
    Observable<ResponseBody> userFavor(@Body RequestBody body);

    @POST("UserRequest/logOut")
    Observable<ResponseBody> logOut(@Body RequestBody body);

    /**
     * Like every other method here it takes a plain RequestBody, so an avatar must arrive already
     * packed by the caller, for example as an okhttp3 MultipartBody, which is itself a
     * RequestBody.
     */
    @POST("UserRequest/uploadAvatar")
    Observable<ResponseBody> uploadAvatar(@Body RequestBody body);

    @POST("UserRequest/getUserInfo")
    Observable<ResponseBody> getUserInfo(@Body RequestBody body);

    @POST("UserRequest/cancelCollection")
    Observable<ResponseBody> cancelCollection(@Body RequestBody body);

    @POST("UserRequest/follow")
    Observable<ResponseBody> follow(@Body RequestBody body);

    @POST("AddressRequest/getAddressList")
    Observable<ResponseBody> getAddressList(@Body RequestBody body);

    @POST("AddressRequest/updateAddress")
    Observable<ResponseBody> updateAddress(@Body RequestBody body);

    @POST("DynamicRequest/pushDynamic")
    Observable<ResponseBody> pushDynamic(@Body RequestBody body);

    @POST("DynamicRequest/getUserDynamic")
    Observable<ResponseBody> getUserDynamic(@Body RequestBody body);

    @POST("DynamicRequest/deleteDynamic")
    Observable<ResponseBody> deleteDynamic(@Body RequestBody body);

    @POST("SecondaryRequest/favor")
    Observable<ResponseBody> favor(@Body RequestBody body);

    /**
     * These three paths sit under ApiFactory rather than a ...Request group, yet they are resolved
     * against the same base URL as the rest.
     */
    @POST("ApiFactory/getWorkshopList")
    Observable<ResponseBody> getWorkshopList(@Body RequestBody body);

    @POST("ApiFactory/getWorkshop")
    Observable<ResponseBody> getWorkshop(@Body RequestBody body);

    @POST("ApiFactory/getWorkshopInfo")
    Observable<ResponseBody> getWorkshopInfo(@Body RequestBody body);
}
