/*
 * Declares the login, registration and verification-code calls as form or query requests. Each
 * call returns an Observable of the server's BaseModel envelope. The parameter names differ from
 * the wire names: the code argument is sent as "token", the user type as "mark" and the version as
 * "appVer". Extra entries in args are added as further form fields.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.BaseUserInfo;
import com.norlano.GasApp.bean.Vcode;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 验证型事物
 *
 */
public interface AuthService {

    /**
     * app登陆
     * @param mobile 手机号
     * @param sms 短信
     * @param userType 用户类型
     * @param deviceType 应用版本
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<BaseModel<BaseUserInfo>> appLogin(
            @Field("mobile") String mobile,
            @Field("token") String sms,
            @Field("mark") int userType,
            @Field("appVer") String deviceType,
            @FieldMap Map<String,String> args);

    /**
     * Registration posts exactly the same fields as login, with args added as extra form fields,
     * but to the register path.
     */
    @FormUrlEncoded
    @POST("/api/auth/register")
    Observable<BaseModel<BaseUserInfo>> appRegist(
            @Field("mobile") String mobile,
            @Field("token") String sms,
            @Field("mark") int userType,
            @Field("appVer") String deviceType,
            @FieldMap Map<String,String> args);

    /**
     * 获取短信
     */
    @GET("/api/auth/smsCode")
    Observable<BaseModel<Vcode>> getSms(
            @Query("mobile") String mobile,
            @Query("userId") String isLuce,
            @Query("type")int type);

    /**
     * 获取语音验证码
     */
        @GET("/api/auth/voiceCode")
        Observable<BaseModel<Vcode>> getVoice(
        @Query("mobile") String mobile,
        @Query("userId") String isLuce,
        @Query("type")int type);
}
