/*
 * Declares paged coupon queries, each returning an Observable of BaseModel built from query
 * parameters.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CompanyStationList;
import com.norlano.GasApp.bean.VoucherDiscountBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 优惠券
 *
 */
public interface DiscountService {

    /**
     * The type is passed through as a string query value, along with page size and page number.
     */
    @GET("/api/coupons")
    Observable<BaseModel<VoucherDiscountBean>> coupons(
            @Query("userId") String userId,
            @Query("type")String type,
            @Query("pageSize")int pageSize,
            @Query("pageNo")int pageNo
                                                       );



    /**
     * Lists the stations where one coupon applies, filtered by keyword and paged.
     */
    @GET("/api/coupon/stations")
    Observable<BaseModel<CompanyStationList>> stations(
            @Query("userId") String userId,
            @Query("couponId")String couponId,
            @Query("keyword")String keyword,
            @Query("pageSize")int pageSize,
            @Query("pageNo")int pageNo
    );



}
