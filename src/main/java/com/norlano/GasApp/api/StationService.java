/*
 * Declares, for Retrofit to implement, the HTTP calls for gas stations: finding stations near a
 * position, paging a user's stored stations, storing or un-storing one station, and reading a
 * station's detail. Each method returns an RxJava Observable of BaseModel around the parsed
 * payload. The lookups send their arguments as URL query parameters, and the two store calls send
 * form-encoded POST bodies.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.MyStationList;
import com.norlano.GasApp.bean.MyStationPage;
import com.norlano.GasApp.bean.StationDetial;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every double and int argument is a primitive, so it is always sent in its string form; for
 * example, latitude 31.2 becomes latitude=31.2. A null String argument is left out of the request.
 */
public interface StationService {
    /**
     * 附近油站列表
     */
    @GET("/api/station/findNearList")
    Observable<BaseModel<List<MyStationList>>> findNearList(@Query("stationIds") String stationIds,
                                                            @Query("longitude") double longitude,
                                                            @Query("latitude") double latitude, @Query("oilType") int oilType);

    /**
     * 收藏列表
     */
    @GET("/api/station/findStoreStationPage")
    Observable<BaseModel<MyStationPage>> findStoreStationPage(@Query("userId") String userId,
                                                              @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("/api/station/cancelStoreStation")
    Observable<BaseModel<String>> LoveCancelStation(@Field("userId") String userid, @Field("stationId") String stationId);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/api/station/storeStation")
    Observable<BaseModel<String>> LoveStation(@Field("userId") String userid, @Field("stationId") String stationId);

    /**
     * 油站详情
     */
    @GET("/api/station/detailInfo")
    Observable<BaseModel<StationDetial>> stationInfo(@Query("userId") String userId, @Query("stationId") String stationId,
                                                     @Query("longitude") double longitude, @Query("latitude") double latitude);
}
