package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.CustomerService;
import com.norlano.GasApp.bean.QuestionAnswer;
import com.norlano.GasApp.bean.QuestionList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 帮助
 *
 */
public interface HelpService {

    /**
     * 帮助页数据
     */
    @GET("/api/help")
    Observable<BaseModel<CustomerService>> help(
            @Query("userId") String userId);

    /**
     * 问题列表
     */
    @GET("/api/help/findQuestionList")
    Observable<BaseModel<QuestionList>> questionList(
            @Query("userId") String userId,
            @Query("typeId") String typeId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);


    /**
     * 问题-答案
     */
    @GET("/api/help/findQuestionDetail")
    Observable<BaseModel<QuestionAnswer>> findQuestionDetail(
            @Query("userId") String userId,
            @Query("questionId") String questionId);


    /**
     * 点赞
     */
    @GET("/api/help/likeCountQuestion")
    Observable<BaseModel<String>> likeCountQuestion(@Query("userId") String userId,
                                                  @Query("questionId") String questionId);


}
