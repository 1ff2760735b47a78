/*
 * Declares the bank card and quick-pay calls. Most of them take a raw map, so the caller chooses
 * every key. The GET calls send the map as query parameters, and the form-encoded POST calls send
 * it as form fields. Only findBindBankCard takes a fixed userId parameter.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CardBelong;
import com.norlano.GasApp.bean.CardInfo;
import com.norlano.GasApp.bean.FastPayOrderInfo;
import com.norlano.GasApp.bean.UnBindCard;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * pay相关
 *
 */
public interface PayCardService {

    /**
     * All map entries become query parameters, and the response is a CardInfo.
     */
    @GET("/api/pay/checkBankCard")
    Observable<BaseModel<CardInfo>> checkBankCard(
            @QueryMap Map<String,String> args);

    /**
     * The same map-to-query form is used, but the response is a CardBelong.
     */
    @GET("/api/pay/findBankCard")
    Observable<BaseModel<CardBelong>> findBankCard(
            @QueryMap Map<String,String> args);

    /**
     * Binding returns a FastPayOrderInfo, just as userBindPayCard and userPayAgainNum do.
     */
    @FormUrlEncoded
    @POST("/api/pay/bindCard")
    Observable<BaseModel<FastPayOrderInfo>> bindCard(
            @FieldMap Map<String,String> args);

    /**
     * Unbinding posts the map as form fields and returns an UnBindCard.
     */
    @FormUrlEncoded
    @POST("/api/pay/unbindCard")
    Observable<BaseModel<UnBindCard>> unbindCard(
            @FieldMap Map<String,String> args);

    /**
     * 获取已经绑定的银行卡信息列表
     */

    @GET("/api/pay/findBindBankCard")
    Observable<BaseModel<BankCardControl>> findBindBankCard(
            @Query("userId") String userId);

    /**
     * 快捷支付(非再次支付)
     */
    @FormUrlEncoded
    @POST("/api/pay/userBindPayCard")
    Observable<BaseModel<FastPayOrderInfo>> userBindPayCard(
            @FieldMap Map<String,String> args);

    /**
     * The purchase posts the map as form fields and gets back a plain string.
     */
    @FormUrlEncoded
    @POST("/api/pay/userPurchase")
            Observable<BaseModel<String>> userPurchase(
            @FieldMap Map<String,String> args);


    /**
     * 再次支付重发短信
     */
    @FormUrlEncoded
    @POST("/api/pay/userBindPurchase")
    Observable<BaseModel<String>> userBindPurchase(
            @FieldMap Map<String,String> args);

    /**
     * Posts the map as form fields and returns a FastPayOrderInfo.
     */
    @FormUrlEncoded
    @POST("/api/pay/userPayAgainNum")
    Observable<BaseModel<FastPayOrderInfo>> userPayAgainNum(
            @FieldMap Map<String,String> args);
}
