/*
 * Serves as the dynamic-proxy handler for an API interface. Each proxied call becomes an
 * Observable that invokes the same method on the object passed to setTarget, and on error it goes
 * through RetryFilter and TokenExpireHandler. The handler is a lazily built singleton, so every
 * caller shares its target. refreshToken is the refresh that this retry path uses: it signs with
 * ApiConfig's refresh token and key, writes the new tokens, key and expiries to the user-info
 * table for DFWCApplication.userNo, then updates ApiConfig.
 */
package com.calnedor.dfwc.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.database.UserInfoModelProperties;
import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import rx.Observable;

public class ApiInvocationHandler implements InvocationHandler {

    /**
     * Must be set through setTarget before any proxied call, because MethodInvoker invokes methods
     * on it reflectively.
     */
    Object target;

    private static class SessionHolder {
        /**
         * The JVM initialises SessionHolder on the first getInstance call, which gives one lazily
         * built instance without explicit locking.
         */
        private static final ApiInvocationHandler instance = new ApiInvocationHandler();
    }

    private ApiInvocationHandler() {

    }

    public static ApiInvocationHandler getInstance() {
        return SessionHolder.instance;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

        // Starting from a single null item pushes the real call into flatMap. That lets retryWhen
        // resubscribe and run method.invoke again with any arguments TokenExpireHandler has
        // rewritten. The cast in MethodInvoker requires every proxied method to return an
        // Observable.
        return Observable.just((Object) null)
                .flatMap(new MethodInvoker(this, method, objects))
                .retryWhen(new RetryFilter(this, method, objects));
    }

    /**
     * Returns the server code, with 200 meaning success, or -1 when there is no response or an
     * exception is thrown. TokenExpireHandler treats both 200 and -2 as success.
     */
    public static int refreshToken() {
        Log.d("refeshToken", "begin");
        int ret = -1;
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        String sign = HmacUtils.hmacSha256(ApiConfig.refreshToken + rand, ApiConfig.hmacKey);

        HttpUtils httpUtils = new HttpUtils();
        String[] keys = new String[]{"refreshtoken", "rand", "v"};
        String[] values = new String[]{ApiConfig.refreshToken, rand, sign};
        try {
            JSONObject response = httpUtils.postFormWithHeaders("https://api.server.example/app/v2/userInfo/refreshToken", keys, values, null);
            if (response != null) {
                ret = response.getIntValue("code");
                if (ret == 200) {
                    long now = System.currentTimeMillis();
                    UserInfoModel userInfo = new UserInfoModel();
                    userInfo.setUserId(DFWCApplication.userNo);
                    userInfo.setAccessToken(response.getString("accesstoken"));
                    userInfo.setRefreshToken(response.getString("refreshtoken"));
                    userInfo.setKey(response.getString("hmackey"));
                    // The durations are read as seconds and multiplied by 1000L, so the sum with
                    // the millisecond clock is done in long arithmetic. For example, an expires_in
                    // of 7200 gives now + 7,200,000.
                    userInfo.setAccessTokenExpireTime(response.getIntValue("expires_in") * 1000L + now);
                    userInfo.setRefreshTokenExpireTime(now + response.getIntValue("refresh_expires_in") * 1000L);

                    // Persist the new tokens for the current user
                    com.raizlabs.android.dbflow.d.a.p.a(UserInfoModel.class).a(
                            UserInfoModelProperties.ACCESS_TOKEN.a(userInfo.getAccessToken()),
                            UserInfoModelProperties.REFRESH_TOKEN.a(userInfo.getRefreshToken()),
                            UserInfoModelProperties.KEY.a(userInfo.getKey()),
                            UserInfoModelProperties.ACCESS_TOKEN_EXPIRE_TIME.b(userInfo.getAccessTokenExpireTime()),
                            UserInfoModelProperties.REFRESH_TOKEN_EXPIRE_TIME.b(userInfo.getRefreshTokenExpireTime())
                    ).b(UserInfoModelProperties.USER_ID.a(DFWCApplication.userNo)).d().b();

                    // The shared ApiConfig fields change only after the database write.
                    // TokenExpireHandler then reads ApiConfig.accessToken to rewrite the header
                    // argument.
                    ApiConfig.accessToken = userInfo.getAccessToken();
                    ApiConfig.refreshToken = userInfo.getRefreshToken();
                    ApiConfig.expiresAt = userInfo.getAccessTokenExpireTime();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }

        return ret;
    }

}
