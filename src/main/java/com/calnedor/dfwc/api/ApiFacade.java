/*
 * Offers factory methods that each wrap one request object in an RxJava Observable, so the HTTP
 * call runs only when something subscribes. It also offers a token refresh that signs the current
 * refresh token with HMAC-SHA256 and stores the tokens the server returns. That refresh reads and
 * writes this class's own static accessToken, refreshToken and hmacKey, which are separate fields
 * from the ones in ApiConfig that ApiInvocationHandler.refreshToken uses.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUtils;

import rx.Observable;

public class ApiFacade {

    public static String accessToken;
    public static String refreshToken;
    public static String hmacKey;

    /**
     * GatherUploadAction, QueryHotUserAction and WithdrawAction use this as their HMAC key.
     * ApiConfig.decryptKey only rewrites ApiConfig.encryptedKey, so this copy keeps its stored
     * form.
     */
    public static String signKey = "5008f64465291b934729384a8d1725e919e8cc1a956d911cf108a35d1aea982e0b80c081f7206741acd290ebdb1d357f5d13ab1e794b69f444349d4d5d99690ad31e3534cfe44eafa3ef286913013d68";

    public static Observable<JSONObject> addGather(int publisherId, int dayOrNight, String title, String content, String bgColor, List<String> imagePaths) {
        return Observable.create(new GatherUploadAction(publisherId, dayOrNight, title, content, bgColor, imagePaths));
    }

    public static Observable<JSONObject> attentFriend(long userId, long targetId, boolean isAttent) {
        return Observable.create(new AttentFriendAction(userId, targetId, isAttent));
    }

    public static Observable<JSONObject> queryHotUser(long userId, String label, String longtitude, String latitude, int page, int size) {
        return Observable.create(new QueryHotUserAction(userId, label, longtitude, latitude, page, size));
    }

    public static Observable<JSONObject> queryMessagePage(int nightMode, long fromId, long toId, int unReadCount, int lastId, int limit) {
        // nightMode is the first parameter here but the last constructor argument, so keep the
        // order straight when editing either side.
        return Observable.create(new MessagePageAction(fromId, toId, unReadCount, lastId, limit, nightMode));
    }

    public static Observable<JSONObject> withDraw(String openId, int amount) {
        return Observable.create(new WithdrawAction(openId, amount));
    }

    /**
     * Returns the server's "code" field, where 200 means the tokens were replaced. It returns -1
     * when there is no response or when any exception is thrown.
     */
    public static int refreshToken() {
        int ret = -1;
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // The signed message is the refresh token followed directly by the hex form of 16 fresh
        // random bytes, and that same nonce is sent as "rand".
        String sign = HmacUtils.hmacSha256(refreshToken + rand, hmacKey);

        HttpUtils httpUtils = new HttpUtils();
        String[] keys = new String[]{"refreshtoken" ,"rand", "v"};
        String[] values = new String[]{refreshToken, rand, sign};
        try {
            JSONObject response = httpUtils.postFormWithHeaders("https://api.server.example/app/v2/userInfo/refreshToken", keys, values, null);
            if(response != null) {
                ret = response.getIntValue("code");
                if (ret == 200) {
                    long now = System.currentTimeMillis();
                    UserInfoModel userInfo = new UserInfoModel();
                    userInfo.setAccessToken(response.getString("accesstoken"));
                    userInfo.setRefreshToken(response.getString("refreshtoken"));
                    // Each expiry is the current millisecond clock plus the value the server
                    // returned.
                    userInfo.setAccessTokenExpireTime(response.getIntValue("expires_in") + now);
                    userInfo.setRefreshTokenExpireTime(now + response.getIntValue("refresh_expires_in"));
                    userInfo.f();
                    // The static fields change only after the model is fully filled, so a failure
                    // before this point leaves the old tokens in place.
                    ApiFacade.accessToken = userInfo.getAccessToken();
                    ApiFacade.refreshToken = userInfo.getRefreshToken();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }

        return ret;
    }
}
