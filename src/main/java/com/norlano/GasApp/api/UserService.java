/*
 * Declares the Retrofit calls that read and change a user's account data, such as profile, plates,
 * invoices, messages, score flow and passwords. Every method takes a userId. Reads are GETs with
 * query parameters, and updates are form-encoded POSTs. The avatar is sent as a single multipart
 * part, and the two removals use DELETE with their ids in the query string. Each method returns an
 * RxJava Observable of BaseModel around its payload type, and Retrofit performs the request when
 * that Observable is subscribed.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.AlwaysGoStation;
import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.ExchangeCode;
import com.norlano.GasApp.bean.InvitedFriendBean;
import com.norlano.GasApp.bean.Invoice;
import com.norlano.GasApp.bean.MyCarNum;
import com.norlano.GasApp.bean.UpimScorePage;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.bean.UserCenter;
import com.norlano.GasApp.bean.UserMessagePm;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * updateUserDeatil and updateUserInfo send userId as a fixed field and then every entry of the
 * given map as a further form field, so a map with k=v adds k=v to the body. A null map, key or
 * value makes Retrofit throw while building the request. addCarnum sends its ischange argument
 * under the wire name type, so the server only ever sees type.
 */
public interface UserService {
    /**
     * 获取常去加油站
     */
    @GET("/api/user/findUserDeatil")
    Observable<BaseModel<AlwaysGoStation>> getAlwaysGoStation(@Query("userId") String userId);

    //更新常去加油站
    @FormUrlEncoded
    @POST("/api/user/updateUserDeatil")
    Observable<BaseModel<String>> updateUserDeatil(@Field("userId") String userId, @FieldMap Map<String, String> params);


    /**
     * 我的车牌号列表
     */
    @GET("/api/user/findCarnumList")
    Observable<BaseModel<MyCarNum>> getCarNumList(@Query("userId") String userId);

    /**
     * 头像上传
     */
    @Multipart
    @POST("/api/user/uploadHeadurl")
    Observable<BaseModel<String>> uploadAvastar(@Query("userId") String userId, @Part MultipartBody.Part part);

    /**
     * 我的邀请好友
     */
    @GET("/api/user/findUserInvitedPage")
    Observable<BaseModel<InvitedFriendBean>> getInvitedFriendList(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                                                  @Query("pageNo") int pageNo);

    /**
     * 我的消息列表
     */
    @GET("/api/user/findUserMessageList")
    Observable<BaseModel<UserMessagePm>> getMessageList(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                                        @Query("pageNo") int pageNo);

    /**
     * 修改车牌号
     */
    @FormUrlEncoded
    @POST("/api/user/addCarnum")
    Observable<BaseModel<String>> addCarnum(@Field("userId") String userId, @Field("carnum") String carNum, @Field("type") String ischange);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserBaseInfo")
    Observable<BaseModel<User>> updateUserInfo(@Field("userId") String userId, @FieldMap() Map<String, String> params);

    /**
     * 积分流水
     */
    @GET("/api/user/findUserScoreFlow")
    Observable<BaseModel<UpimScorePage>> findUserScoreFlow(@Query("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 发票抬头列表
     */
    @GET("/api/user/findInvoiceList")
    Observable<BaseModel<List<Invoice>>> getInvoiceList(@Query("userId") String userId);

    /**
     * 新增发票抬头
     */
    @FormUrlEncoded
    @POST("/api/user/addInvoice")
    Observable<BaseModel<String>> addInvoice(@Field("userId") String userId, @Field("invoiceTitle") String invoiceTitle);

    /**
     * 删除车牌号
     */
    @DELETE("/api/user/deleteCarnum")
    Observable<BaseModel<String>> deleteCarnum(@Query("userId") String userId, @Query("id") String id);

    /**
     * 删除发票抬头
     */
    @DELETE("/api/user/deleteInvoice")
    Observable<BaseModel<String>> deleteInvoice(@Query("userId") String userId, @Query("id") String id);

    /**
     * usePass and useFingerPass are ints sent as decimal text, so 1 becomes usePass=1. payPass is
     * sent as given, and a null payPass is left out of the form body rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserPayPass")
    Observable<BaseModel<String>> updateUserPayPass(@Field("userId") String userId, @Field("usePass") int usePass, @Field("useFingerPass") int useFingerPass,
                                                    @Field("payPass") String payPass);
    /**
     * Posts the feedback text and the userId as two form fields. Retrofit URL-encodes the content,
     * so callers do not need to escape spaces or non-ASCII characters themselves.
     */
    @FormUrlEncoded
    @POST("/api/user/feedBackContent")
    Observable<BaseModel<String>> publishFeedBack(@Field("userId") String userId,
                                                  @Field("content") String content);
    /**
     * 更新手机
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserMobile")
    Observable<BaseModel<String>> updateUserMobile(@Field("userId") String userId, @Field("mobile") String mobile);

    /**
     * 设置邀请码
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserInviteCode")
    Observable<BaseModel<ExchangeCode>> updateUserInviteCode(@Field("userId") String userId, @Field("invitedCode") String invitedCode);

    /**
     * 用户中心
     */
    @GET("/api/user/findUserBaseInfo")
    Observable<BaseModel<UserCenter>> findUserBaseInfo(@Query("userId") String userId);

    /**
     * 更新密码
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserPassword")
    Observable<BaseModel<User>> updateUserPassword(@Field("userId") String userId, @Field("password") String password);
}
