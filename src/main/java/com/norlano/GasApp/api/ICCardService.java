/*
 * Declares the IC card calls: loss, reset, hanging, bind, detail, recharge and station lookup.
 * Each call returns an Observable of BaseModel. Several wire names differ from the parameter
 * names. The card number is sent as "phone" in loss and hanging, and the idNo argument is always
 * sent as "password".
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.IcCard;
import com.norlano.GasApp.bean.IcStationPage;
import com.norlano.GasApp.bean.PayParam;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * IC卡
 *
 */
public interface ICCardService {

    /**
     * 挂失
     */
    @FormUrlEncoded
    @POST("/api/icCard/loss")
    Observable<BaseModel<String>> loss(
            @Field("userId") String userId,
            @Field("phone") String cardNo,
            @Field("password") String idNo);

    /**
     * Posts only the user id and a password field.
     */
    @FormUrlEncoded
    @POST(" /api/icCard/resetPass")
    Observable<BaseModel<String>> resetPass(
            @Field("userId") String userId,
            @Field("password") String idNo);

    /**
     * Takes the same three fields as loss, mapped the same way, but posts them to the hanging
     * path.
     */
    @FormUrlEncoded
    @POST("/api/icCard/hanging")
    Observable<BaseModel<String>> hanging(
            @Field("userId") String userId,
            @Field("phone") String cardNo,
            @Field("password") String idNo);

    /**
     * 绑卡
     */
    @FormUrlEncoded
    @POST("/api/icCard/bind")
    Observable<BaseModel<String>> cardBind(
            @Field("userId") String userId,
            @Field("number") String cardNo,
            @Field("password") String idNo);

    /**
     * 卡详情
     */
    @GET("/api/icCard/detail")
    Observable<BaseModel<IcCard>> detail(
            @Query("userId") String userId);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("/api/icCard/recharge")
    Observable<BaseModel<PayParam>> recharge(
            @Field("userId") String userId,
            @Field("money") String rmb,
            @Field("payType") int payType);

    /**
     * A GET call keyed only by user id, whose result body is a plain string.
     */
    @GET("/api/icCard/goRecharge")
    Observable<BaseModel<String>> goRecharge(
            @Query("userId") String userId);

    /**
     * Looks up card stations by keyword, one page of pageSize entries at a time for pageNo.
     */
    @GET("/api/icCard/findStationList")
    Observable<BaseModel<IcStationPage>> findStationList(
            @Query("userId") String userId,
            @Query("keyword") String keyword,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);
}
