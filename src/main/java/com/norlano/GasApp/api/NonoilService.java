package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.GoodsList;
import com.norlano.GasApp.bean.GoodsStock;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 非油而外消费
 *
 */
public interface NonoilService {

    /**
     * 商品详情
     */
    @GET("/api/market/station/goods")
    Observable<BaseModel<GoodsList>>goods(
    @Query("userId") String userId,
    @Query("stationId") String goodsId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);


    /**
     * 库存显示
     */
    @GET("/api/market/station/stock")
    Observable<BaseModel<List<GoodsStock>>>stock(
            @Query("userId") String userId,
            @Query("goods") String goodsId
    );
}
