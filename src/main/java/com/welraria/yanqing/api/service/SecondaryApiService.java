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
    Observable<ResponseBody> primaryDFirst(@Body RequestBody body);

    @POST("AreaRequest/getAreaList")
    Observable<ResponseBody> secondaryAFirst(@Body RequestBody body);

    @POST("CollectionRequest/getCollection")
    Observable<ResponseBody> secondaryBFirst(@Body RequestBody body);

    @POST("CouponRequest/getCoupon")
    Observable<ResponseBody> secondaryCFirst(@Body RequestBody body);

    @POST("FansRequest/getFans")
    Observable<ResponseBody> secondaryDFirst(@Body RequestBody body);

    @POST("FollowRequest/getFavorites")
    Observable<ResponseBody> secondaryEFirst(@Body RequestBody body);

    @POST("FollowRequest/getIdols")
    Observable<ResponseBody> secondaryESecond(@Body RequestBody body);

    @POST("UserRequest/sendSms")
    Observable<ResponseBody> secondaryFSecond(@Body RequestBody body);

    @POST("UserRequest/otherRegister")
    Observable<ResponseBody> secondaryFThird(@Body RequestBody body);

    @POST("UserRequest/favor")
    Observable<ResponseBody> secondaryFFifth(@Body RequestBody body);

    @POST("UserRequest/logOut")
    Observable<ResponseBody> secondaryFSeventh(@Body RequestBody body);

    @POST("UserRequest/uploadAvatar")
    Observable<ResponseBody> secondaryFEighth(@Body RequestBody body);

    @POST("UserRequest/getUserInfo")
    Observable<ResponseBody> secondaryFNinth(@Body RequestBody body);

    @POST("UserRequest/cancelCollection")
    Observable<ResponseBody> cancelCollection(@Body RequestBody body);

    @POST("UserRequest/follow")
    Observable<ResponseBody> follow(@Body RequestBody body);

    @POST("AddressRequest/getAddressList")
    Observable<ResponseBody> secondaryGFirst(@Body RequestBody body);

    @POST("AddressRequest/updateAddress")
    Observable<ResponseBody> secondaryGSecond(@Body RequestBody body);

    @POST("DynamicRequest/pushDynamic")
    Observable<ResponseBody> secondaryHFirst(@Body RequestBody body);

    @POST("DynamicRequest/getUserDynamic")
    Observable<ResponseBody> secondaryHSecond(@Body RequestBody body);

    @POST("DynamicRequest/deleteDynamic")
    Observable<ResponseBody> secondaryHThird(@Body RequestBody body);

    @POST("SecondaryRequest/favor")
    Observable<ResponseBody> favor(@Body RequestBody body);

    @POST("ApiFactory/getWorkshopList")
    Observable<ResponseBody> getWorkshopList(@Body RequestBody body);

    @POST("ApiFactory/getWorkshop")
    Observable<ResponseBody> getWorkshop(@Body RequestBody body);

    @POST("ApiFactory/getWorkshopInfo")
    Observable<ResponseBody> getWorkshopInfo(@Body RequestBody body);
}
