/*
 * Declares the Retrofit calls for a user's vouchers: creating, cancelling and paying for a voucher
 * order, listing owned vouchers by type, reading one voucher, and handling refunds. Writes are
 * form-encoded POSTs and reads are GETs with query parameters. Each method returns an RxJava
 * Observable of BaseModel, for example VoucherOrder for order creation and PayParam for payment.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.RefundFlow;
import com.norlano.GasApp.bean.RefundInfo;
import com.norlano.GasApp.bean.UserVoucher;
import com.norlano.GasApp.bean.Voucher;
import com.norlano.GasApp.bean.VoucherOrder;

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
 * confrimVoucherOrderNew takes voucherId before userId, the reverse of genVoucherOrder and
 * cancelVoucherOrder. Both arguments are Strings, so swapping them still compiles and sends the
 * wrong values. userDetail, refund, goRefund and refundInfo all send their voucherId argument
 * under the wire name userVoucherId.
 */
public interface UserVoucherService {
    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("/api/userVoucher/genVoucherOrder")
    Observable<BaseModel<VoucherOrder>> genVoucherOrder(@Field("userId") String userId, @Field("voucherId") String voucherId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/api/userVoucher/cancelVoucherOrder")
    Observable<BaseModel<String>> cancelVoucherOrder(@Field("userId") String userId, @Field("voucherId") String voucherId);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("/api/userVoucher/confrimVoucherOrderNew")
    Observable<BaseModel<PayParam>> confrimVoucherOrderNew(@Field("voucherId") String voucherId, @Field("userId") String userId,
                                                           @Field("payType") int payType);

    /**
     * 代金券列表
     */
    @GET("/api/userVoucher/findOwnList")
    Observable<BaseModel<List<UserVoucher>>> findOwnList(@Query("userId") String userId, @Query("voucherType") int voucherType);

    /**
     * 券详情
     */
    @GET("/api/userVoucher/userDetail")
    Observable<BaseModel<Voucher>> userDetail(@Query("userId") String userId, @Query("userVoucherId") String voucherId);

    /**
     * 退款
     */
    @FormUrlEncoded
    @POST("/api/userVoucher/refund")
    Observable<BaseModel<String>> refund(@Field("userId") String userId, @Field("userVoucherId") String voucherId, @FieldMap Map<String, String> map);

    /**
     * 获取最大可退款金额
     */
    @GET("/api/userVoucher/goRefund")
    Observable<BaseModel<List<RefundInfo>>> goRefund(@Query("userId") String userId, @Query("userVoucherId") String voucherId);

    /**
     * 获取退款详情
     */
    @GET("/api/userVoucher/refundInfo")
    Observable<BaseModel<RefundFlow>> refundInfo(@Query("userId") String userId, @Query("userVoucherId") String voucherId);


}
