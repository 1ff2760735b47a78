/*
 * Declares the Retrofit multipart call that uploads a list of file parts for a user and returns a
 * String result wrapped in BaseModel.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * userId goes in the query string, and each MultipartBody.Part is placed in the body exactly as
 * built, with its own name.
 */
public interface UploadFileService {
    /**
     * 文件上传
     */
    @Multipart
    @POST("/api/file/upload")
    Observable<BaseModel<String>> postLuck(@Query("userId") String userId, @Part List<MultipartBody.Part> partList);

}
