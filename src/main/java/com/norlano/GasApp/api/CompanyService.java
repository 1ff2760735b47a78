package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CmpAccount;
import com.norlano.GasApp.bean.CmpRecord;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 每日消耗
 *
 */
public interface CompanyService {

    /**
     * 获取对应企业信息
     */
    @GET("/api/company")
    Observable<BaseModel<CmpAccount>> companyInfo(
            @Query("userId") String userId);


    /**
     * 获取对应的消耗记录
     */
    @GET("/api/company/records")
    Observable<BaseModel<CmpRecord>> companyRecords(
            @Query("userId") String userId,
                                               @Query("pageSize") int pageSize,
                                               @Query("pageNo") int pageNo);
}
