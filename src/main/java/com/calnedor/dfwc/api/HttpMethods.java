/*
 * Gives the app one shared gateway to its HTTP API. A lazily created singleton builds one Retrofit
 * instance from the application's HTTP client, a JSON converter and the RxJava call adapter, then
 * gets UserService from ApiServiceFactory with ApiInvocationHandler. Each public method returns an
 * Observable<JSONObject> in one of two ways. It either wraps a per-endpoint request object in
 * Observable.defer and hands it this instance, or it signs the call inline and calls userService
 * directly. Inline signing uses a fresh random nonce and an HMAC-SHA256 over the concatenated
 * arguments, reads ApiConfig values at call time, and many calls, though not all, end with
 * compose(getOperator()).
 */
package com.calnedor.dfwc.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call reaches the network through the single userService built in the constructor, so all
 * methods share one HTTP client and one base URL.
 */
public class HttpMethods {

    private Retrofit retrofit;
    private ApiServiceFactory serviceFactory;
    /**
     * Package-private, like getOperator(), so other classes in com.calnedor.dfwc.api can reach the
     * service and the shared operator directly.
     */
    UserService userService;
    /**
     * Built once per instance with a back-reference to this object and shared by every composed
     * call. It is declared with the raw Transformer type, so getOperator hands it out as a
     * JSONObject-to-JSONObject transformer through an unchecked conversion.
     */
    final Observable.Transformer operator = new SchedulerTransformer(this);

    /**
     * Private, so the only instance comes from SingletonHolder. The Retrofit client is taken from
     * DFWCApplication's component, so the application instance and its component must already
     * exist when getInstance is first called. If any link in that chain is null, the
     * NullPointerException fails SingletonHolder's class initialisation, and every later
     * getInstance call fails as well.
     */
    private HttpMethods() {
        // Relative endpoint paths declared on UserService resolve against this base URL. Retrofit
        // 2 rejects a base URL that does not end in a slash, so keep the trailing slash if the URL
        // is edited.
        retrofit = new Retrofit.Builder()
                .client(DFWCApplication.getInstance().getAppComponent().getHttpClient())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://www.app.example/api/v2/")
                .build();

        // The factory receives both the Retrofit instance and the invocation handler, and the
        // service it creates is the one object every method below calls into.
        serviceFactory = new ApiServiceFactory(retrofit, ApiInvocationHandler.getInstance());
        userService = serviceFactory.createService(UserService.class);
    }

    /**
     * Initialization-on-demand holder: the JVM runs this class's static initialiser only on the
     * first access to instance, and class initialisation is serialised, so concurrent first
     * callers still see exactly one HttpMethods.
     */
    private static class SingletonHolder {
        private static final HttpMethods instance = new HttpMethods();
    }

    /**
     * Never returns a new object after the first call; the same instance, with the same
     * userService and operator, is returned to every caller.
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the same transformer object on every call, so all composed observables go through
     * one SchedulerTransformer tied to this instance.
     */
    Observable.Transformer<JSONObject, JSONObject> getOperator() {
        return operator;
    }

    /**
     * Carries no message or fields; code that raises it signals the condition by its type alone.
     */
    public static class InvalidTokenException extends RuntimeException {
    }

    // 刷新令牌不可用
    public static class InvalidRefreshTokenException extends RuntimeException {
    }

    /**
     * Like the two token exceptions above, an empty RuntimeException subclass that callers tell
     * apart only by type.
     */
    public static class TokenExpireException extends RuntimeException {
    }


    /**
     * Signs only the nonce and sends no access token. The key is ApiConfig.encryptedKey rather
     * than the hmacKey used by the other inline methods, so the two keys are not interchangeable
     * here.
     */
    public Observable<JSONObject> queryLabel() {
        // A new SecureRandom fills 16 bytes that HmacUtils.toHex turns into the nonce string. The
        // same nonce goes both into the request and at the end of the signed text, so the
        // signature differs on every call even for identical arguments. The same five steps repeat
        // in every inline method below.
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(nonce, ApiConfig.encryptedKey);

        // The nonce and sign are fixed when this method runs, so resubscribing to the returned
        // observable sends the same pair again.
        Observable<JSONObject> label = userService.queryLabel(nonce, sign);
        return label.compose(getOperator());
    }

    /**
     * Observable.defer builds the request object now but calls it only when someone subscribes,
     * and again on each new subscription. Work done inside the request object therefore happens
     * per subscription, not at this call. All the methods of this shape below behave the same way.
     */
    public Observable<JSONObject> queryByKey(String key) {
        Observable<JSONObject> update = Observable.defer(new QueryUpdateCall(this, key));
        return update;
    }



    /**
     * userId is an int here, while most other user ids in this class are long; the list is handed
     * to the request object as is.
     */
    public Observable<JSONObject> queryByIdsPage(int userId, List<String> labelIds) {
        Observable<JSONObject> recommend = Observable.defer(new UploadPicRequest(this, userId, labelIds));
        return recommend;
    }

    public Observable<JSONObject> queryByIds(List<String> ids) {
        Observable<JSONObject> recommend = Observable.defer(new UploadPhotoRequest(this, ids));
        return recommend;
    }

    /**
     * The three strings are handed to the request object in the same order they arrive: phone,
     * code, userType.
     */
    public Observable<JSONObject> queryByTriple(String phone, String code, String userType) {
        Observable<JSONObject> loginUser = Observable.defer(new LoginRequest(this, phone, code, userType));
        return loginUser;
    }

    public Observable<JSONObject> queryByName(String name) {
        Observable<JSONObject> loginOut = Observable.defer(new LoginOutRequest(this, name));
        return loginOut;
    }

    /**
     * Both arguments go to the deferred request object unchanged, in the order received.
     */
    public Observable<JSONObject> queryByPair(String open_id, String photo_path) {
        Observable<JSONObject> thirdLogin = Observable.defer(new ThirdLoginCall(this, open_id, photo_path));
        return thirdLogin;
    }

    /**
     * The ten profile strings reach SubmitProfileRequest in exactly this parameter order, so
     * reordering either list silently swaps fields.
     */
    public Observable<JSONObject> submitProfile(String access_token, String nickName, String birthday, String sex, String height, String jobs, String es, String salary, String hometown, String constellation) {
        Observable<JSONObject> profile = Observable.defer(new SubmitProfileRequest(this, access_token, nickName, birthday, sex, height, jobs, es, salary, hometown, constellation));
        return profile;
    }

    /**
     * Same argument list and order as submitProfile, but wrapped in UpdateProfileRequest instead.
     */
    public Observable<JSONObject> updateProfile(String access_token, String nickName, String birthday, String sex, String height, String jobs, String es, String salary, String hometown, String constellation) {
        Observable<JSONObject> profile = Observable.defer(new UpdateProfileRequest(this, access_token, nickName, birthday, sex, height, jobs, es, salary, hometown, constellation));
        return profile;
    }

    public Observable<JSONObject> queryByCode(String phone) {
        Observable<JSONObject> code = Observable.defer(new SmsVerifyCodeCall(this, phone));
        return code;
    }

    public Observable<JSONObject> queryBySecondKey(String phone, String code) {
        Observable<JSONObject> smsVerify = Observable.defer(new VerifyCodeCall(this, phone, code));
        return smsVerify;
    }

    public Observable<JSONObject> queryByToken(String phone) {
        Observable<JSONObject> forgotPwdCode = Observable.defer(new ForgotPasswordCodeCall(this, phone));
        return forgotPwdCode;
    }

    /**
     * The access token arrives here as a long, unlike the String tokens taken by other methods,
     * and is passed through unchanged with the three password strings.
     */
    public Observable<JSONObject> queryUserTexts(long accessToken, String oldPassword, String newPassword, String cfmPassword) {
        Observable<JSONObject> modifyPassword = Observable.defer(new ModifyPasswordCall(this, accessToken, oldPassword, newPassword, cfmPassword));
        return modifyPassword;
    }

    /**
     * Arguments are forwarded as phone, cfmPassword, code, the same order as the parameters.
     */
    public Observable<JSONObject> queryByTripleB(String phone, String cfmPassword, String code) {
        Observable<JSONObject> resetUserPassword = Observable.defer(new ResetPasswordCall(this, phone, cfmPassword, code));
        return resetUserPassword;
    }

    public Observable<JSONObject> queryByUserId(long user_id) {
        Observable<JSONObject> aboutMe = Observable.defer(new QueryAboutMeCall(this, user_id));
        return aboutMe;
    }

    /**
     * This method and the two below take the same five longs and pass them in the same order; only
     * the request class differs.
     */
    public Observable<JSONObject> queryFiveIds(long user_id, long min_age, long max_age, long since_id, long max_id) {
        Observable<JSONObject> friends = Observable.defer(new QueryMatchFriendsCall(this, user_id, min_age, max_age, since_id, max_id));
        return friends;
    }

    public Observable<JSONObject> queryFiveIdsB(long user_id, long min_age, long max_age, long since_id, long max_id) {
        Observable<JSONObject> likeFriends = Observable.defer(new QueryLikeFriendsCall(this, user_id, min_age, max_age, since_id, max_id));
        return likeFriends;
    }

    public Observable<JSONObject> queryFiveIdsC(long user_id, long min_age, long max_age, long since_id, long max_id) {
        Observable<JSONObject> blackFriends = Observable.defer(new QueryBlackFriendsCall(this, user_id, min_age, max_age, since_id, max_id));
        return blackFriends;
    }

    /**
     * Both ids pass through in parameter order, the queried user first and the current user
     * second.
     */
    public Observable<JSONObject> queryByTwoIds(long user_id, long currentUserId) {
        Observable<JSONObject> userDetail = Observable.defer(new QueryUserDetailCall(this, user_id, currentUserId));
        return userDetail;
    }

    /**
     * The nine image paths are separate parameters, forwarded one by one in order; nothing here
     * skips or compacts empty slots.
     */
    public Observable<JSONObject> addFeedbackDetailed(long user_id, String title, String content, String image_path, String image_path_2, String image_path_3, String image_path_4, String image_path_5, String image_path_6, String image_path_7, String image_path_8, String image_path_9, String phone_num) {
        Observable<JSONObject> addFeedback = Observable.defer(new AddFeedbackDetailedRequest(this, user_id, title, content, image_path, image_path_2, image_path_3, image_path_4, image_path_5, image_path_6, image_path_7, image_path_8, image_path_9, phone_num));
        return addFeedback;
    }

    /**
     * Here the current user comes first and the target second, the reverse of queryByTwoIds's
     * parameter order.
     */
    public Observable<JSONObject> queryByTwoIdsB(long current_user_id, long user_id) {
        Observable<JSONObject> likeUser = Observable.defer(new LikeUserCall(this, current_user_id, user_id));
        return likeUser;
    }

    public Observable<JSONObject> queryByTwoIdsC(long current_user_id, long user_id) {
        Observable<JSONObject> unlikeUser = Observable.defer(new UnlikeUserCall(this, current_user_id, user_id));
        return unlikeUser;
    }

    public Observable<JSONObject> queryByIntAndId(int type, long value) {
        Observable<JSONObject> userInfo = Observable.defer(new QueryUserBaseinfoCall(this, type, value));
        return userInfo;
    }

    /**
     * The boolean flag is moved ahead of the two ids when building ShieldUserCall, so the request
     * object's parameter order differs from this method's.
     */
    public Observable<JSONObject> setFlag(long current_user_id, long userId, boolean flag) {
        Observable<JSONObject> shieldUser = Observable.defer(new ShieldUserCall(this, flag, current_user_id, userId));
        return shieldUser;
    }

    /**
     * The third argument is an int reason code passed after both ids.
     */
    public Observable<JSONObject> queryByIdsAndPage(long current_user_id, long user_id, int reason) {
        Observable<JSONObject> reportUser = Observable.defer(new ReportUserCall(this, current_user_id, user_id, reason));
        return reportUser;
    }

    /**
     * userId is a long and imageUrl a String, so the plus operator already concatenates text. For
     * example, userId 42 and "a.jpg" sign "42a.jpg" followed by the nonce. The token comes from
     * ApiConfig.accessToken as it stands at this call, not at subscription.
     */
    public Observable<JSONObject> addPhoto(long userId, String imageUrl) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(userId + imageUrl + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> photo = userService.addPhoto(ApiConfig.accessToken, userId, imageUrl, nonce, sign);
        return photo.compose(getOperator());
    }

    public Observable<JSONObject> queryByUserIdB(long userId) {
        Observable<JSONObject> userPhotos = Observable.defer(new UserPhotosRequest(this, userId));
        return userPhotos;
    }

    /**
     * The signed text is just the decimal user id followed by the nonce; only one id is sent.
     */
    public Observable<JSONObject> deleteUserPhotos(long userId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(userId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> photoDelete = userService.delUserPhotos(ApiConfig.accessToken, userId, nonce, sign);
        return photoDelete.compose(getOperator());
    }

    /**
     * user_id is the last parameter but is moved to second place, right after the token, when
     * building UploadInfoRequest; keep both orders in step when adding fields.
     */
    public Observable<JSONObject> queryTexts(String access_token, String ua, String imei, String mac, String imsi, String android_id, String user_id) {
        Observable<JSONObject> uploadInfo = Observable.defer(new UploadInfoRequest(this, access_token, user_id, ua, imei, mac, imsi, android_id));
        return uploadInfo;
    }

    public Observable<JSONObject> queryByPairC(String access_token, String user_id) {
        Observable<JSONObject> clientId = Observable.defer(new UpdateClientIdRequest(this, access_token, user_id));
        return clientId;
    }

    public Observable<JSONObject> queryByPairD(String access_token, String imei) {
        Observable<JSONObject> uploadImei = Observable.defer(new UploadImeiRequest(this, access_token, imei));
        return uploadImei;
    }

    /**
     * The coordinates are passed as doubles without any rounding or range check in this method.
     */
    public Observable<JSONObject> queryByLocation(long user_id, double latitude, double longitued) {
        Observable<JSONObject> uploadLocation = Observable.defer(new UploadLocationRequest(this, user_id, latitude, longitued));
        return uploadLocation;
    }

    public Observable<JSONObject> queryByUserAndCount(long user_id, int level) {
        Observable<JSONObject> uploadUerConfig = Observable.defer(new UploadUserConfigRequest(this, user_id, level));
        return uploadUerConfig;
    }

    /**
     * The leading empty string forces text concatenation of the numeric fields. With user_id 5,
     * sex 1, length 20, age_min 18 and age_max 30, the signed text starts "51201830". Without it,
     * Java would first add them numerically to 74.
     */
    public Observable<JSONObject> queryFeaturedList(long user_id, int sex, int length, int age_min, int age_max) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + sex + length + age_min + age_max + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> queryList = userService.queryFeaturedList(ApiConfig.accessToken, user_id, sex, length, age_min, age_max, nonce, sign);
        return queryList.compose(getOperator());
    }

    public Observable<JSONObject> queryNearby(long user_id, double latitude, double longitude, int sex) {
        Observable<JSONObject> searchNearUsers = Observable.defer(new SearchNearUserRequest(this, user_id, latitude, longitude, sex));
        return searchNearUsers;
    }

    /**
     * like_ids and unlike_ids are joined directly after the id, so a null list contributes the
     * text "null" to the signed string. For example, 5, "1,2" and "3" sign "51,23" plus the nonce.
     */
    public Observable<JSONObject> slideUsers(long user_id, String like_ids, String unlike_ids) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + like_ids + unlike_ids + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> slideUsers = userService.slideUsers(ApiConfig.accessToken, user_id, like_ids, unlike_ids, nonce, sign);
        return slideUsers.compose(getOperator());
    }

    /**
     * The int type is appended after the two strings, so user 5, "c", "info", type 2 sign
     * "5cinfo2" plus the nonce.
     */
    public Observable<JSONObject> addFeedBack(long user_id, String contact, String information, int type) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + contact + information + type + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> addFeedBack = userService.addFeedBack(ApiConfig.accessToken, user_id, contact, information, type, nonce, sign);
        return addFeedBack.compose(getOperator());
    }

    /**
     * The signed text puts session_id and content first and the two ids after them. The request
     * arguments use a different order, with the ids first. Changing either order alters the
     * digest.
     */
    public Observable<JSONObject> leaveMessage(long access_user_id, long target_user_id, String content, String session_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(session_id + content + access_user_id + target_user_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> leaveMessage = userService.leaveMessage(ApiConfig.accessToken, access_user_id, target_user_id, content, session_id, nonce, sign);
        return leaveMessage.compose(getOperator());
    }

    /**
     * Unlike most inline methods, the service observable is returned without
     * compose(getOperator()), so subscribers receive it exactly as userService produced it.
     */
    public Observable<JSONObject> queryMessageSession(long user_id, long target_user_id, int page) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + target_user_id + page + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> messageSession = userService.queryMessageSession(ApiConfig.accessToken, user_id, target_user_id, page, nonce, sign);
        return messageSession;
    }

    /**
     * Also returned without the shared operator; the signed text is the two ids followed by the
     * nonce.
     */
    public Observable<JSONObject> syncMessage(long user_id, long threadId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + threadId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> messageSession = userService.syncMessage(ApiConfig.accessToken, user_id, threadId, nonce, sign);
        return messageSession;
    }

    /**
     * Signs four numbers then the nonce, so user 1, access user 2, maxId 30, page 4 give "12304"
     * plus the nonce. This one is composed with the operator.
     */
    public Observable<JSONObject> queryMessage(long user_id, long access_user_id, long maxId, int page) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + access_user_id + maxId + page + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> messageSession = userService.queryMessage(ApiConfig.accessToken, user_id, access_user_id, maxId, page, nonce, sign);
        return messageSession.compose(getOperator());
    }

    /**
     * Same as queryMessage without maxId in either the signature or the request.
     */
    public Observable<JSONObject> queryMessageEx(long user_id, long access_user_id, int page) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + access_user_id + page + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> messageSession = userService.queryMessageEx(ApiConfig.accessToken, user_id, access_user_id, page, nonce, sign);
        return messageSession.compose(getOperator());
    }

    /**
     * Three ids are signed in the same order they are sent.
     */
    public Observable<JSONObject> clearThreadUnread(long user_id, long threadUserId, long currentSessionId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + threadUserId + currentSessionId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> clearThreadUnread = userService.clearThreadUnread(ApiConfig.accessToken, user_id, threadUserId, currentSessionId, nonce, sign);
        return clearThreadUnread.compose(getOperator());
    }

    /**
     * The four ids are signed in parameter order, which also matches the order passed to
     * deleteMessage.
     */
    public Observable<JSONObject> deleteMessage(long user_id, long message_session_id, long target_user_id, long message_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + message_session_id + target_user_id + message_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> deleteMessage = userService.deleteMessage(ApiConfig.accessToken, user_id, message_session_id, target_user_id, message_id, nonce, sign);
        return deleteMessage.compose(getOperator());
    }

    /**
     * The signed text is just the two ids, which match the request fields, followed by the nonce.
     */
    public Observable<JSONObject> relieveMatch(long user_id, long target_user_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + target_user_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> relieveMatch = userService.relieveMatch(ApiConfig.accessToken, user_id, target_user_id, nonce, sign);
        return relieveMatch.compose(getOperator());
    }

    /**
     * doControl is a long and is signed and sent like the ids before it.
     */
    public Observable<JSONObject> clearSession(long user_id, long target_user_id, long doControl) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + target_user_id + doControl + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> clearSession = userService.clearSession(ApiConfig.accessToken, user_id, target_user_id, doControl, nonce, sign);
        return clearSession.compose(getOperator());
    }

    /**
     * Every value is sent as a String. "" + province turns a null province or city into the text
     * "null", and that same text also goes into the signature.
     */
    public Observable<JSONObject> queryHotGatherPage(int p, int size, int gatherType, String province, String city) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + p + size + gatherType + province + city + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> gatherPage = userService.queryHotGatherPage(ApiConfig.accessToken, "" + p, "" + size, "" + gatherType, "" + province, "" + city, nonce, sign);
        return gatherPage.compose(getOperator());
    }

    /**
     * The signature is built exactly as in queryHotGatherPage, but the values are passed to the
     * service in their own types rather than as strings.
     */
    public Observable<JSONObject> queryNewGatherPageByTime(int p, int size, int gatherType, String province, String city) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + p + size + gatherType + province + city + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> gatherPage = userService.queryNewGatherPageByTime(ApiConfig.accessToken, p, size, gatherType, province, city, nonce, sign);
        return gatherPage.compose(getOperator());
    }

    /**
     * This method and the two below take identical arguments and differ only in the deferred
     * request class they build.
     */
    public Observable<JSONObject> queryGatherBatch(int page, int size, int gatherType, String province, String city) {
        Observable<JSONObject> gatherBatch = Observable.defer(new MingmingGatherRequest(this, page, size, gatherType, province, city));
        return gatherBatch;
    }

    public Observable<JSONObject> queryGatherBatchD(int page, int size, int gatherType, String province, String city) {
        Observable<JSONObject> gatherBatch = Observable.defer(new PianpianGatherRequest(this, page, size, gatherType, province, city));
        return gatherBatch;
    }

    public Observable<JSONObject> queryGatherBatchE(int page, int size, int gatherType, String province, String city) {
        Observable<JSONObject> gatherBatch = Observable.defer(new RenPinGatherRequest(this, page, size, gatherType, province, city));
        return gatherBatch;
    }

    /**
     * The third signed value is fromId, placed between size and the location strings.
     */
    public Observable<JSONObject> queryCollectGather(int p, int size, int fromId, String province, String city) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + p + size + fromId + province + city + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> collectGather = userService.queryCollectGather(ApiConfig.accessToken, p, size, fromId, province, city, nonce, sign);
        return collectGather.compose(getOperator());
    }

    /**
     * Signs user id then gather id, matching the order sent.
     */
    public Observable<JSONObject> queryGatherDetail(long user_id, long gather_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + gather_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> gatherDetail = userService.queryGatherDetail(ApiConfig.accessToken, user_id, gather_id, nonce, sign);
        return gatherDetail.compose(getOperator());
    }

    /**
     * Signs the acting user's id followed by the id of the user being shielded.
     */
    public Observable<JSONObject> shieldGather(long user_id, long aim_user_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + aim_user_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> gatherShield = userService.shieldGather(ApiConfig.accessToken, user_id, aim_user_id, nonce, sign);
        return gatherShield.compose(getOperator());
    }

    /**
     * The reason code is appended after the two ids in both the signature and the request.
     */
    public Observable<JSONObject> reportGather(long user_id, long gather_id, int reason) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + gather_id + reason + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> reportGather = userService.reportGather(ApiConfig.accessToken, user_id, gather_id, reason, nonce, sign);
        return reportGather.compose(getOperator());
    }

    /**
     * Signature layout is identical to queryCollectGather; only the service endpoint differs.
     */
    public Observable<JSONObject> queryCollectDynamic(int p, int size, int fromId, String province, String city) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + p + size + fromId + province + city + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> gatherDynamic = userService.queryCollectDynamic(ApiConfig.accessToken, p, size, fromId, province, city, nonce, sign);
        return gatherDynamic.compose(getOperator());
    }

    /**
     * user_id + keyword is already text concatenation because keyword is a String, so no leading
     * empty string is needed. A null keyword, start or end becomes "null" in the signed text.
     */
    public Observable<JSONObject> queryDynamicPageByTime(long user_id, String keyword, int p, int size, String start, String end) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + keyword + p + size + start + end + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> resPacketDynamic = userService.queryDynamicPageByTime(ApiConfig.accessToken, user_id, keyword, p, size, start, end, nonce, sign);
        return resPacketDynamic.compose(getOperator());
    }

    /**
     * Signs the id, the province text, then the nonce.
     */
    public Observable<JSONObject> queryHotDynamicPage(long userId, String province) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(userId + province + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicPage = userService.queryHotDynamicPage(ApiConfig.accessToken, userId, province, nonce, sign);
        return dynamicPage.compose(getOperator());
    }

    /**
     * The signed text places images second, after fromId. In the request, images goes last before
     * the nonce, so the two orders differ.
     */
    public Observable<JSONObject> addDynamic(int fromId, long userId, String message, String city, String images) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        // The signature is computed once, before the branch, from images exactly as passed in. The
        // branch only changes which value is sent in the images field.
        String sign = HmacUtils.hmacSha256(fromId + images + userId + message + city + nonce, ApiConfig.hmacKey);
        // TextUtils.isEmpty is true for both null and "", so either case sends null for the images
        // field.
        if (TextUtils.isEmpty(images)) {
            Observable<JSONObject> dynamic = userService.addDynamic(ApiConfig.accessToken, fromId, userId, message, city, null, nonce, sign);
            return dynamic.compose(getOperator());
        } else {
            Observable<JSONObject> dynamic = userService.addDynamic(ApiConfig.accessToken, fromId, userId, message, city, images, nonce, sign);
            return dynamic.compose(getOperator());
        }
    }

    /**
     * Both ids are ints here, unlike the long ids used by most other methods.
     */
    public Observable<JSONObject> querySingleDynamic(int access_user_id, int dynamic_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + access_user_id + dynamic_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> singleDynamic = userService.querySingleDynamic(ApiConfig.accessToken, access_user_id, dynamic_id, nonce, sign);
        return singleDynamic.compose(getOperator());
    }

    /**
     * Signs user id then dynamic id in the same order as they are sent.
     */
    public Observable<JSONObject> shieldDynamic(long user_id, long dynamic_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + dynamic_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicShield = userService.shieldDynamic(ApiConfig.accessToken, user_id, dynamic_id, nonce, sign);
        return dynamicShield.compose(getOperator());
    }

    /**
     * dynamic_id is an int, and reason is appended after it in the signed text.
     */
    public Observable<JSONObject> reportDynamic(long user_id, int dynamic_id, int reason) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + dynamic_id + reason + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicReport = userService.reportDynamic(ApiConfig.accessToken, user_id, dynamic_id, reason, nonce, sign);
        return dynamicReport.compose(getOperator());
    }

    /**
     * The date range strings follow the paging numbers, so user 1, target 2, page 3, size 10, "a",
     * "b" sign "12310ab" plus the nonce.
     */
    public Observable<JSONObject> queryUserDynamicByTime(long user_id, long target_user_id, int p, int size, String start, String end) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + target_user_id + p + size + start + end + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicPageByTime = userService.queryUserDynamicByTime(ApiConfig.accessToken, user_id, target_user_id, p, size, start, end, nonce, sign);
        return dynamicPageByTime.compose(getOperator());
    }

    /**
     * Calls the service method under its own name, queryDynamciComment. The sort and type ints are
     * signed after paging in parameter order.
     */
    public Observable<JSONObject> queryDynamicComment(long user_id, long dynamic_id, int p, int size, int sort, int type) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + dynamic_id + p + size + sort + type + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicComment = userService.queryDynamciComment(ApiConfig.accessToken, user_id, dynamic_id, p, size, sort, type, nonce, sign);
        return dynamicComment.compose(getOperator());
    }

    /**
     * The time bounds are longs appended after paging, the same layout queryRelatedPraise uses.
     */
    public Observable<JSONObject> queryDynamicPraise(long user_id, int p, int size, long start_time, long end_time) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + p + size + start_time + end_time + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicPraise = userService.queryDynamicPraise(ApiConfig.accessToken, user_id, p, size, start_time, end_time, nonce, sign);
        return dynamicPraise.compose(getOperator());
    }

    /**
     * type comes first in the signed text and the request. The comment content is the only string
     * and is signed just before the nonce.
     */
    public Observable<JSONObject> dynamicComment(int type, int from_id, long user_id, String content) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + type + from_id + user_id + content + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicComment = userService.dynamicComment(ApiConfig.accessToken, type, from_id, user_id, content, nonce, sign);
        return dynamicComment.compose(getOperator());
    }

    /**
     * reason is signed and sent before comment_id, not after it.
     */
    public Observable<JSONObject> reportComment(long user_id, int reason, int comment_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + reason + comment_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> reportComment = userService.reportComment(ApiConfig.accessToken, user_id, reason, comment_id, nonce, sign);
        return reportComment.compose(getOperator());
    }

    /**
     * Only the int dynamic id and the nonce are signed; the user is identified by the access token
     * alone.
     */
    public Observable<JSONObject> delDynamic(int dynamic_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(dynamic_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> delDynamic = userService.delDynamic(ApiConfig.accessToken, dynamic_id, nonce, sign);
        return delDynamic.compose(getOperator());
    }

    /**
     * Signs just the comment id followed by the nonce.
     */
    public Observable<JSONObject> delComment(int id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> delComment = userService.delComment(ApiConfig.accessToken, id, nonce, sign);
        return delComment.compose(getOperator());
    }

    /**
     * dynamicCancelPraise below builds the same signed text for the same ids. The two differ only
     * in the service method called, so the signature alone does not say which action was meant.
     */
    public Observable<JSONObject> dynamicPraise(int fromId, int toId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + fromId + toId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> praise = userService.dynamicPraise(ApiConfig.accessToken, fromId, toId, nonce, sign);
        return praise.compose(getOperator());
    }

    public Observable<JSONObject> dynamicCancelPraise(int fromId, int toId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + fromId + toId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> cancelPraise = userService.dynamicCancelPraise(ApiConfig.accessToken, fromId, toId, nonce, sign);
        return cancelPraise.compose(getOperator());
    }

    /**
     * The images string is signed directly after the user id, and a null value would be signed as
     * "null".
     */
    public Observable<JSONObject> modifyAvatar(long user_id, String images) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + images + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> modifyAvatar = userService.modifyAvatar(ApiConfig.accessToken, user_id, images, nonce, sign);
        return modifyAvatar.compose(getOperator());
    }

    public Observable<JSONObject> queryRelatedComment(long user_id, int p, int size, long sinceId, long maxId) {
        // Writes a debug log line on every call before the request is built.
        Log.d("queryRelatedComment", "exex");
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + p + size + sinceId + maxId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> relatedComment = userService.queryRelatedComment(ApiConfig.accessToken, user_id, p, size, sinceId, maxId, nonce, sign);
        return relatedComment;
    }

    /**
     * Returned without the shared operator, like queryRelatedComment.
     */
    public Observable<JSONObject> queryRelatedPraise(long user_id, int p, int size, long start_time, long end_time) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + p + size + start_time + end_time + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> relatedPraise = userService.queryRelatedPraise(ApiConfig.accessToken, user_id, p, size, start_time, end_time, nonce, sign);
        return relatedPraise;
    }

    /**
     * Signs only the user id and nonce and returns the raw service observable.
     */
    public Observable<JSONObject> queryDynamicCount(long user_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> dynamicCount = userService.queryDynamicCount(ApiConfig.accessToken, user_id, nonce, sign);
        return dynamicCount;
    }

    /**
     * user_id is an int here. The timestamp is appended as its decimal digits before the nonce.
     */
    public Observable<JSONObject> clearPraise(int user_id, long timestamp) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + timestamp + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> clearPraise = userService.clearPraise(ApiConfig.accessToken, user_id, timestamp, nonce, sign);
        return clearPraise;
    }

    /**
     * Same signature layout as clearPraise, against the comment endpoint.
     */
    public Observable<JSONObject> clearComment(int user_id, long timestamp) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + timestamp + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> clearComment = userService.clearComment(ApiConfig.accessToken, user_id, timestamp, nonce, sign);
        return clearComment;
    }

    /**
     * user_id + images starts text concatenation, so the numeric ids and paging values after it
     * are appended as digits rather than added.
     */
    public Observable<JSONObject> queryRecommendUser(long user_id, String images, long sinceId, long maxId, int p, int size) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + images + sinceId + maxId + p + size + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> recommendUser = userService.queryRecommendUser(ApiConfig.accessToken, user_id, images, sinceId, maxId, p, size, nonce, sign);
        return recommendUser;
    }

    /**
     * price is a float, so it is signed in Java's float text form. userId 7, productId 3, "A",
     * "B", price 10f and hint 1 sign "73AB10.01" plus the nonce, because 10f prints as "10.0".
     */
    public Observable<JSONObject> createOrder(long userId, long productId, String productName, String productDescribe, float price, int hint) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + userId + productId + productName + productDescribe + price + hint + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> order = userService.createOrder(ApiConfig.accessToken, userId, productId, productName, productDescribe, price, hint, nonce, sign);
        return order;
    }

    /**
     * The order id string is signed directly before the nonce.
     */
    public Observable<JSONObject> queryOrder(String orderId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(orderId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> order = userService.queryOrder(ApiConfig.accessToken, orderId, nonce, sign);
        return order;
    }

    /**
     * The queried user's id is signed before the caller's id, matching the request order.
     */
    public Observable<JSONObject> queryRecommendUserDetail(long queryUserId, long userId) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + queryUserId + userId + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> detail = userService.queryRecommendUserDetail(ApiConfig.accessToken, queryUserId, userId, nonce, sign);
        return detail;
    }

    /**
     * This method and queryContact below sign the same five values in the same order and differ
     * only in endpoint.
     */
    public Observable<JSONObject> queryRedPacketRecord(long user_id, long sinceId, long maxId, int p, int size) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + sinceId + maxId + p + size + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> redPacketRecord = userService.queryRedPacketRecord(ApiConfig.accessToken, user_id, sinceId, maxId, p, size, nonce, sign);
        return redPacketRecord;
    }

    public Observable<JSONObject> queryContact(long user_id, long sinceId, long maxId, int p, int size) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + sinceId + maxId + p + size + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> contact = userService.queryContact(ApiConfig.accessToken, user_id, sinceId, maxId, p, size, nonce, sign);
        return contact;
    }

    /**
     * The request itself is made by userService.queryAccountBalance with the signed user id. The
     * result is returned without the shared operator.
     */
    @FormUrlEncoded
    @POST("userInfo/queryAccountBalance")
    public Observable<JSONObject> queryAccountBalance(@Field("userId") long user_id) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(user_id + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> accountBalance = userService.queryAccountBalance(ApiConfig.accessToken, user_id, nonce, sign);
        return accountBalance;
    }

    /**
     * sum is a float signed in its Java text form, so userId 7, "acc", "name" and 50f sign
     * "7accname50.0" plus the nonce.
     */
    @FormUrlEncoded
    @POST("userInfo/withDraw")
    public Observable<JSONObject> withdraw(long userId, String apliPayAcc, String realName, float sum) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256(userId + apliPayAcc + realName + sum + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> withdraw = userService.withdraw(ApiConfig.accessToken, userId, apliPayAcc, realName, sum, nonce, sign);
        return withdraw;
    }

    /**
     * Same signature layout as queryRedPacketRecord and queryContact, and returned without the
     * shared operator.
     */
    @FormUrlEncoded
    @POST("userInfo/queryWithDrawRecord")
    public Observable<JSONObject> queryWithdrawRecord(@Field("userId") long user_id, @Field("sinceId") long sinceId, @Field("maxId") long maxId, @Field("page") int p, @Field("size") int size) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        String nonce = HmacUtils.toHex(nonceBytes);
        String sign = HmacUtils.hmacSha256("" + user_id + sinceId + maxId + p + size + nonce, ApiConfig.hmacKey);
        Observable<JSONObject> withdrawRecord = userService.queryWithdrawRecord(ApiConfig.accessToken, user_id, sinceId, maxId, p, size, nonce, sign);
        return withdrawRecord;
    }
}
