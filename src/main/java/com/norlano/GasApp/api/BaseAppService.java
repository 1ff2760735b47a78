package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.PopTips;
import com.norlano.GasApp.bean.UpimInit;
import com.norlano.GasApp.bean.UpimLife;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 公告
 *
 */
public interface BaseAppService {

    /**
     * 获取首页的推广公告, 不需要验证
     */
    @Headers("sig:false")
    @GET("/api/baseApp/findPageNoticeList")
    Observable<BaseModel<List<PopTips>>>findPageNoticeList();

    /**
     * 获取最新的版本
     */
    @GET("/api/baseApp/getAndriodClientInfo")
    Observable<BaseModel<UpimInit>>getAndriodClientInfo(
            @Query("userId") String userId,
            @Query("version") int version,
            @QueryMap Map<String,String> args);
    /**
     *获得公告信息
     */
    @GET("/api/baseApp/findNoticeDetailList")
Observable<BaseModel<UpimLife>>findNoticeDetailList(
    @Query("userId") String userId,
    @Query("cityName") String cityName,
    @Query("pageNo") int pageNo,
    @Query("pageSize") int pageSize);

}
