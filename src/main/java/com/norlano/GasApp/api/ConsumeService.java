package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.AddGasDiary;
import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.GDStationForm;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.ScanRefuel;
import com.norlano.GasApp.bean.SetOilGun;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 消耗型事物
 *
 */
public interface ConsumeService {

    /**
     * 全局的支付流程
     */
    @FormUrlEncoded
    @POST("/api/order/confirm")
    Observable<BaseModel<PayParam>> orderConfirm(
            @Field("userId") String userId,
            @Field("payType") int userType,
            @Field("consumeId") String sourceId);

    /**
     * 订单取消
     */
    @FormUrlEncoded
    @POST("/api/order/cancel")
    Observable<BaseModel<String>> cancel(
            @Field("userId") String userId,
            @Field("consumeId") String sourceId);

    /**
     * 优惠券结单
     */
    @FormUrlEncoded
    @POST("/api/order/coupon/confirm")
    Observable<BaseModel<String>> couponConfirm(
            @Field("userId") String userId,
            @Field("consumeId") String sourceId);

    /**
     * 代金券确认
     */
    @FormUrlEncoded
    @POST("/api/order/voucher/confirm")
    Observable<BaseModel<String>> voucherConfirm(
            @Field("userId") String userId,
            @Field("consumeId") String sourceId);

    /**
     * 企业结单
     */
    @FormUrlEncoded
    @POST("/api/order/company/confirm")
    Observable<BaseModel<String>> companyConfirm(
            @Field("userId") String userId,
            @Field("consumeId") String sourceId);

    /**
     * 获取加油生成二维码接口
     */
    @FormUrlEncoded
    @POST("/api/order/genConsumerOrder")
    Observable<BaseModel<SetOilGun>> genConsumerOrder(@Field("userId") String userId,
                                                      @Field("stationId") String stationId,
                                                      @Field("oilType") String oilType,
                                                        @FieldMap Map<String ,String> args);

    /**
     * 重新支付一笔未支付的加油单
     */
    @FormUrlEncoded
    @POST("/api/order/payConsumerOrderAgain")
    Observable<BaseModel<SetOilGun>> payConsumerOrderAgain(
            @Field("userId") String userId,
            @Field("consumeId") String consumeId);



    /**
     * 扫二维码加油，根据二维码mapId获取加油信息
     */
    @GET("/api/order/scanToRefuel")
    Observable<BaseModel<ScanRefuel>> scanToRefuel(
            @Query("userId") String userId,
            @Query("mapId") String mapId);

    /**
     * 订单列表
     */
    @GET("/api/findOrderPage")
    Observable<BaseModel<AddGasDiary>> findAddGasOrder(
            @Query("userId") String userId,
            @Query("type") int type,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);

    /**
     * 非油购买
     */
    @GET("/api/order/findGasCommodityDetail")
    Observable<BaseModel<List<Goods>>> findGasCommodityDetail(
            @Query("userId") String userId,
            @Query("consumeId") String consumeId
    );


    /**
     * 去线下加油下单
     */
    @FormUrlEncoded
    @POST("/api/order/vipBooking")
    Observable<BaseModel<ScanRefuel>> vipBooking(
                                                 @Field("userId") String userId,
                                                 @Field("stationId") String stationId,
                                                 @Field("cityId") String cityId,
                                                  @Field("longitude") double lng,
                                                  @Field("latitude") double lat);

    /**
     * 一键支付
     */
    @FormUrlEncoded
    @POST("/api/order/oneKeyPay")
    Observable<BaseModel<String>> oneKeyPay(
            @Field("userId") String userId,
            @Field("consumeId") String consumeId);


    /**
     * 到了加油站修改线下加油，把站的信息改成当前站点
     */
    @GET("/api/order/updateVipStation")
    Observable<BaseModel<String>> updateVipStation(
            @Query("userId") String userId,
            @Query("stationId") String stationId,
                                                   @Query("consumeId") String consumeId);

    /**
     * 选择线下加油的站点
     */
    @GET("/api/order/findVipBookingStationPage")
    Observable<BaseModel<GDStationForm>> findVipBookingStationPage(
            @Query("userId") String userId,
                                                                   @Query("longitude") double lng,
                                                                   @Query("latitude") double lat,
                                                             @Query("keyword") String keyword,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("pageNo") int pageNo);

}
