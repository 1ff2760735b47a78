package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.AvgOil;
import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.OilChargePager;
import com.norlano.GasApp.bean.OilData;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 能耗账单
 *
 */
public interface FuelConsumptionService {
    /**
     * 列表分页
     */
    @GET("/api/tool/depletion/records")
    Observable<BaseModel<OilChargePager>> fuelRecords(
            @Query("userId") String mobile,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);

    /**
     * 当前的油量
     */
    @GET("/api/tool/depletion/latest")
    Observable<BaseModel<OilData>> fuelLatest(
            @Query("userId") String mobile);

    /**
     * 创建油耗记录
     */
    @FormUrlEncoded
    @POST("/api/tool/depletion/create")
    Observable<BaseModel<String>> fuelCreate(
            @Field("userId") String mobile,
            @Field("refuelDate") String date,
            @Field("kilometres") String kilos,
            @Field("amount") String rmb,
            @Field("price") String oilprice,
            @Field("quantity") String oilNum,
            @Field("full") String gun,
            @Field("warning") String oilWarn,
            @Field("miss") String missFuel,
            @FieldMap Map<String,String> args);

    /**
     * 清空油耗记录
     */
    @DELETE("/api/tool/depletion/clear")
    Observable<BaseModel<String>> fuelClear(
            @Query("userId") String mobile);

    /**
     * 获取某段时间的单价，总平均价格, 总平均耗油
     */
    @GET("/api/tool/depletion/index")
    Observable<BaseModel<AvgOil>> fuelIndex(
            @Query("userId") String mobile,
            @Query("period") int days);
}
