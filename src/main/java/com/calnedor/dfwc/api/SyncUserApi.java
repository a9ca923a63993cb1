/*
 * Lazily builds one Retrofit client on the application's shared HTTP client with the fastjson
 * converter and a fixed base URL, and offers a signed session-info request. getSessionInfo reads
 * ApiConfig.hmacKey and ApiConfig.accessToken when it is called, so both must already be set.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SyncUserApi {

    private Retrofit retrofit;
    private SyncUserService service;

    private static class ApiHolder {
        private static final SyncUserApi instance = new SyncUserApi();
    }

    private SyncUserApi() {
        // Built in the constructor, so the first getInstance call needs DFWCApplication's instance
        // and app component to exist.
        retrofit = new Retrofit.Builder()
                .client(DFWCApplication.getInstance().getAppComponent().getHttpClient())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl("https://api.server.example/app/v2/")
                .build();
        service = retrofit.create(SyncUserService.class);
    }

    public static SyncUserApi getInstance() {
        return ApiHolder.instance;
    }

    public Call<JSONObject> getSessionInfo(long uid, long sid) {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // For example, uid 5, sid 42 and nonce "ab" give the message "542ab".
        String sign = HmacUtils.hmacSha256("" + uid + sid + rand, ApiConfig.hmacKey);

        // Returns a Call that has not run yet. The nonce and signature are fixed now, not when the
        // caller executes or enqueues it.
        return service.querySessionInfo(ApiConfig.accessToken, uid, sid, rand, sign);
    }

}
