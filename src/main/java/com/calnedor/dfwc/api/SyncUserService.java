/*
 * Retrofit interface whose methods return Call rather than an Observable, so callers run them with
 * execute() on their own thread or with enqueue(). Both methods post form fields with the
 * accesstoken header, plus rand and v fields for the signature.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SyncUserService {

    @FormUrlEncoded
    @POST("userInfo/queryMessageSession")
    Call<JSONObject> queryMessageSessionSync(@Header("accesstoken") String token, @Field("userId") long userId, @Field("lastTime") long lastTime, @Field("size") int size,
                                             @Field("rand") String rand, @Field("v") String sig);

    @FormUrlEncoded
    @POST("userInfo/queryThreadInfo")
    Call<JSONObject> querySessionInfo(@Header("accesstoken") String token, @Field("meId") long meId, @Field("otherIds") long otherIds,
                                      @Field("rand") String rand, @Field("v") String sig);
}
