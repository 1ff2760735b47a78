/*
 * Declares the comment calls: loading an order for review, publishing a review, sharing it and
 * listing reviews. Each call returns an Observable of BaseModel. In doPublish, the five star
 * ratings are sent as the oilMean, oilQuality, oilService, oilStation and oilOther fields, and the
 * consume id is sent as "sourceId".
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CommentData;
import com.norlano.GasApp.bean.UserComsume;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 评价
 *
 */
public interface CommentService {

    /**
     * 跳转评论
     */
    @GET("/api/comment/go")
    Observable<BaseModel<UserComsume>> go(
            @Query("consumeId") String consumeId);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("/api/comment/do")
    Observable<BaseModel<String>> doPublish(
            @Field("userId") String userId,
            @Field("stationId") String stationId,
            @Field("sourceId") String consumeId,
            @Field("oilMean") int starAmbient,
            @Field("oilQuality") int starOil,
            @Field("oilService") int starService,
            @Field("oilStation") int starStation,
            @Field("oilOther") int starOther,
            @Field("content") String content);

    /**
     * Sends only the consume id as a form field, and the result body is a plain string.
     */
    @FormUrlEncoded
    @POST("/api/comment/share")
    Observable<BaseModel<String>> commentScore(
            @Field("consumeId") String consumeId);

    /**
     * 评论列表
     */
    @GET("/api/comment/list")
    Observable<BaseModel<CommentData>> commentList(
            @Query("stationId") String stationId,
            @Query("userId") String consumeId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo,
            @Query("type") int type);
}
