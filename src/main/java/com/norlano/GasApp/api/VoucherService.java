/*
 * Declares two Retrofit GET calls, one for a voucher's paged station list queried by keyword and
 * one for a voucher's detail.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CompanyStationList;
import com.norlano.GasApp.bean.Voucher;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VoucherService {
    /**
     * Paged by pageSize and pageNo. A null keyword is dropped from the query string rather than
     * sent as an empty value.
     */
    @GET("/api/voucher/findStationList")
    Observable<BaseModel<CompanyStationList>> findStationList(@Query("voucherId") String voucherId, @Query("keyword") String keyword,
                                                              @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * Parses the same Voucher type as UserVoucherService.userDetail, but this call is keyed by
     * voucherId rather than userVoucherId.
     */
    @GET("/api/voucher/detail")
    Observable<BaseModel<Voucher>> voucherDetail(@Query("userId") String userId, @Query("voucherId") String voucherId);


}
