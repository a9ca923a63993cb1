package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 用户相关的数据请求api
 */

public interface UserService {

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("userInfo/userLogin")
    Observable<JSONObject> login(@Field("user")String user, @Field("pwd")String pwd, @Field("type")String type, @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取更新地址
     */
    @FormUrlEncoded
    @POST("userInfo/getAppUrl")
    Observable<JSONObject> queryUpdate(@Field("platform")String platform, @Field("version")String version, @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("userInfo/phoneCodeSend")
    Observable<JSONObject> getSmsVerifyCode(@Field("mobile")String mobile, @Field("rand")String rand, @Field("v")String v);

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("userInfo/verifyCode")
    Observable<JSONObject> verifyCode(@Field("mobile")String mobile, @Field("checkCode")String checkCode, @Field("rand")String rand, @Field("v")String v);

    /**
     * 注册用户
     */
    @FormUrlEncoded
    @POST("userInfo/registerUser")
    Observable<JSONObject> normalRegister(@Field("sex")String sex, @Field("nickName")String nickName,
                                   @Field("birthday")String birthday, @Field("city")String city, @Field("label")String label,
                                   @Field("fileName")String fileName, @Field("platform")String platform,
                                   @Field("mobile")String mobile, @Field("pwd")String pwd, @Field("imei")String imei,
                                   @Field("rand")String rand, @Field("v")String v);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("userInfo/thirdPlatformLogin")
    Observable<JSONObject> thirdLogin(@Field("type")String type, @Field("thirdId")String thirdId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 注册用户(第三方)
     */
    @FormUrlEncoded
    @POST("userInfo/thirdRegisterUser")
    Observable<JSONObject> thirdRegister(@Field("sex")String sex, @Field("nickName")String nickName,
                                  @Field("birthday")String birthday, @Field("city")String city,
                                  @Field("label")String label, @Field("fileName")String fileName,
                                  @Field("platform")String platform, @Field("type")String type, @Field("thirdId")String thirdId,
                                  @Field("imei")String imei, @Field("rand")String rand, @Field("v")String v);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("userInfo/resetPassword")
    Observable<JSONObject> resetPassword(@Field("mobile")String mobile, @Field("checkCode")String checkCode,
                                  @Field("pwd")String pwd, @Field("rand")String rand, @Field("v")String v);


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("userInfo/forgotPassword")
    Observable<JSONObject> getForgotPassordVerifyCode(@Field("mobile")String mobile, @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("userInfo/queryUserDetail")
    Observable<JSONObject> queryUserDetail(@Header("accesstoken")String accesstoken, @Field("requestId")long requestId, @Field("userId")long userId,
                                    @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询朋友列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryPerson")
    Observable<JSONObject> queryContact(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                 @Field("sinceId")long sinceId, @Field("maxId")long maxId,
                                 @Field("page")int page, @Field("size")int size,
                                 @Field("rand")String rand, @Field("v")String v);


    /**
     * 查询标签
     */
    @FormUrlEncoded
    @POST("userInfo/queryLabel")
    Observable<JSONObject> queryLabel(@Field("rand")String rand, @Field("v")String v);

    /**
     * 用户登出
     */
    @FormUrlEncoded
    @POST("userInfo/logout")
    Observable<JSONObject> loginOut(@Header("accesstoken")String accesstoken, @Field("userId")String userId,
                             @Field("rand")String rand, @Field("v")String v);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("userInfo/modifyUserDetail")
    Observable<JSONObject> modifyUserDetail(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                     @Field("photos")String photos, @Field("signature")String signature,
                                     @Field("nickName")String nickName, @Field("sex")String sex, @Field("birthday")String birthday,
                                     @Field("city")String city, @Field("label")String label, @Field("education")String education,
                                     @Field("height")String height, @Field("income")String income, @Field("house")String house,
                                     @Field("car")String car, @Field("rand")String rand, @Field("v")String v);

    /**
     * 设置头像
     */
    @FormUrlEncoded
    @POST("userInfo/modifyUserDetail")
    Observable<JSONObject> modifyAvatar(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                 @Field("fileName")String fileName, @Field("rand")String rand, @Field("v")String v);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("userInfo/modifyPassword")
    Observable<JSONObject> modifyPassword(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                   @Field("oldPwd")String oldPwd, @Field("newPwd")String newPwd,
                                   @Field("confirmPwd")String confirmPwd, @Field("rand")String rand, @Field("v")String v);

    /**
     * 用户信息上传
     */
    @FormUrlEncoded
    @POST("userInfo/uploadInfo")
    Observable<JSONObject> uploadInfo(@Field("uuid")String uuid, @Field("version")String version,
                               @Field("platform")String platform, @Field("cid")String cid,
                               @Field("system")String system, @Field("model")String model, @Field("userId")String userId,
                               @Field("idfa")String idfa, @Field("rand")String rand, @Field("v")String v);
    /**
     * 上传Cid
     */
    @FormUrlEncoded
    @POST("userInfo/updateCid")
    Observable<JSONObject> updateClientId(@Header("accesstoken")String accesstoken, @Field("userId")String userId,
                                   @Field("cid")String cid, @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取用户照片
     */
    @FormUrlEncoded
    @POST("userInfo/getPhotos")
    Observable<JSONObject> queryUserPhotos(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                    @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取用户基础信息(用户自定义信息)
     */
    @FormUrlEncoded
    @POST("userInfo/getFriendInfo")
    Observable<JSONObject> queryUserBaseinfo(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId, @Field("userId")long userId,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 上传用户图片
     */
    @Multipart
    @POST("https://upload.example/api/v2/userInfo/uploadPic")
    Observable<JSONObject> uploadPic(@Part("type")RequestBody type, @Part("rand")RequestBody rand,
                              @Part("v")RequestBody v, @PartMap Map<String, RequestBody> partMap);

    /**
     * 上传照片
     */
    @Multipart
    @POST("https://upload.example/api/v2/userInfo/uploadPhoto")
    Observable<JSONObject> uploadPhoto(@Part("rand")RequestBody rand, @Part("v")RequestBody v,
                                @PartMap Map<String, RequestBody> partMap);

    /**
     * 添加用户图片回调
     */
    @FormUrlEncoded
    @POST("userInfo/addPhoto")
    Observable<JSONObject> addPhoto(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                             @Field("fileName")String fileName, @Field("rand")String rand, @Field("v")String v);

    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("userInfo/deletePhoto")
    Observable<JSONObject> delUserPhotos(@Header("accesstoken")String accesstoken, @Field("id")long id,
                                  @Field("rand")String rand, @Field("v")String v);

    /**
     * 修改定位位置
     */
    @FormUrlEncoded
    @POST("userInfo/uploadLocation")
    Observable<JSONObject> uploadLocation(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                   @Field("longitude")double longitude, @Field("latitude")double latitude,
                                   @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取补丁地址
     */
    @FormUrlEncoded
    @POST("userInfo/getPatchUrl")
    Observable<JSONObject> getPatch(@Field("version")int version, @Field("rand")String rand, @Field("v")String v);

    /**
     * 上传imei
     */
    @FormUrlEncoded
    @POST("userInfo/uploadImei")
    Observable<JSONObject> uploadImei(@Field("imei")String imei, @Field("channel")String channel, @Field("rand")String rand, @Field("v")String v);

    /**
     * 用户之间通信(单聊)
     */
    @FormUrlEncoded
    @POST("userInfo/leaveMessage")
    Observable<JSONObject> leaveMessage(@Header("accesstoken")String accesstoken, @Field("fromId")long fromId, @Field("toId")long toId,
                                 @Field("content")String content, @Field("fileName")String fileName,
                                 @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询消息列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryMessageSession")
    Observable<JSONObject> queryMessageSession(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                        @Field("lastTime")long lastTime, @Field("size")int size, @Field("rand")String rand, @Field("v")String v);


    /**
     * 查询聊天记录
     */
    @FormUrlEncoded
    @POST("userInfo/queryMessage")
    Observable<JSONObject> queryMessage(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                 @Field("otherId")long otherId, @Field("lastTime")long lastTime, @Field("size")int size,
                                 @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询消息记录
     */
    @FormUrlEncoded
    @POST("userInfo/queryMessageEx")
    Observable<JSONObject> queryMessageEx(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                   @Field("otherId")long otherId, @Field("size")int size, @Field("rand")String rand, @Field("v")String v);


    /**
     * 同步消息数据
     */
    @FormUrlEncoded
    @POST("userInfo/syncMessage")
    Observable<JSONObject> syncMessage(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                @Field("syncTime")long syncTime, @Field("rand")String rand, @Field("v")String v);

    /**
     * 清除会话列表某条消息的未读数
     */
    @FormUrlEncoded
    @POST("userInfo/clearThreadUnRead")
    Observable<JSONObject> clearThreadUnread(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                      @Field("otherId")long otherId, @Field("lastTime")long lastTime,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 清除会话表中某条消息
     */
    @FormUrlEncoded
    @POST("userInfo/clearThreadMessage")
    Observable<JSONObject> clearSession(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                 @Field("otherId")long otherId, @Field("lastTime")long lastTime,
                                 @Field("rand")String rand, @Field("v")String v);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("userInfo/deleteMessage")
    Observable<JSONObject> deleteMessage(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                  @Field("otherId")long otherId, @Field("delId")long delId,
                                  @Field("lastId")long lastId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 滑动匹配
     */
    @FormUrlEncoded
    @POST("userInfo/slideUsers")
    Observable<JSONObject> slideUsers(@Header("accesstoken")String accesstoken, @Field("userId")long userId, @Field("likeIds")String likeIds,
                               @Field("unlikeIds")String unlikeIds, @Field("rand")String rand, @Field("v")String v);

    /**
     * 搜索附近的人
     */
    @FormUrlEncoded
    @POST("userInfo/searchNearUser")
    Observable<JSONObject> searchNearUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                   @Field("longitude")double longitude, @Field("latitude")double latitude,
                                   @Field("size")int size, @Field("rand") String rand, @Field("v")String v);

    /**
     * 查询推荐用户列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryRecommendUser")
    Observable<JSONObject> queryRecommendUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId, @Field("city")String city,
                                       @Field("sinceId")long sinceId, @Field("maxId")long maxId, @Field("page")int page,
                                       @Field("size")int size, @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询精选列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryFeaturedList")
    Observable<JSONObject> queryFeaturedList(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                      @Field("page")int page, @Field("size")int size,
                                      @Field("since_id")int since_id, @Field("max_id")int max_id,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询推荐用户详情
     */
    @FormUrlEncoded
    @POST("userInfo/queryRecommendUserDetail2")
    Observable<JSONObject> queryRecommendUserDetail(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                             @Field("otherUserId")long otherUserId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 屏蔽其他用户
     */
    @FormUrlEncoded
    @POST("userInfo/shieldUser")
    Observable<JSONObject> shieldUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                               @Field("shieldUserId")long shieldUserId, @Field("isShield")int isShield,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询我已匹配用户列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryMatchFriends")
    Observable<JSONObject> queryMatchFriends(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                      @Field("sinceId")long sinceId, @Field("maxId")long maxId, @Field("page")long page,
                                      @Field("size")long size, @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询对我喜欢的用户列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryLikeFriends")
    Observable<JSONObject> queryLikeFriends(@Header("accesstoken")String accesstoken, @Field("userId")long userId, @Field("sinceId")long sinceId,
                                     @Field("maxId")long maxId, @Field("page")long page, @Field("size")long size,
                                     @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询我拉黑用户列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryBlackFriends")
    Observable<JSONObject> queryBlackFriends(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                      @Field("sinceId")long sinceId, @Field("maxId")long maxId,
                                      @Field("page")long page, @Field("size")long size,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询谁看过我
     */
    @FormUrlEncoded
    @POST("userInfo/queryAboutMe")
    Observable<JSONObject> queryAboutMe(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                 @Field("rand")String rand, @Field("v")String v);

    /**
     * 解除匹配用户(解除好友关系, 会话表)
     */
    @FormUrlEncoded
    @POST("userInfo/cancelMatch")
    Observable<JSONObject> relieveMatch(@Header("accesstoken")String accesstoken, @Field("meId")long meId,
                                 @Field("otherId")long otherId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 喜欢用户
     */
    @FormUrlEncoded
    @POST("userInfo/likeUser")
    Observable<JSONObject> likeUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                             @Field("likeId")long likeId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("userInfo/addFeedBack")
    Observable<JSONObject> addFeedBack(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                @Field("content")String content, @Field("version")String version,
                                @Field("platform")int platform, @Field("rand")String rand, @Field("v")String v);

    /**
     * 不喜欢(跳过)用户
     */
    @FormUrlEncoded
    @POST("userInfo/unlikeUser")
    Observable<JSONObject> unlikeUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId, @Field("unlikeId")long unlikeId,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 上传用户配置
     */
    @FormUrlEncoded
    @POST("userInfo/uploadUserConfig")
    Observable<JSONObject> uploadUserConfig(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                     @Field("type")int type, @Field("rand")String rand, @Field("v")String v);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("userInfo/createOrder")
    Observable<JSONObject> createOrder(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                @Field("otherUserId")long otherUserId, @Field("subject")String subject,
                                @Field("detail")String detail, @Field("price")float price, @Field("payType")int payType,
                                @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("userInfo/queryOrder")
    Observable<JSONObject> queryOrder(@Header("accesstoken")String accesstoken, @Field("out_trade_no")String out_trade_no,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 用户账户余额
     */
    @FormUrlEncoded
    @POST("userInfo/queryAccountBalance")
    Observable<JSONObject> queryAccountBalance(@Header("accesstoken")String accesstoken,@Field("userId")long userId,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 红包记录
     */
    @FormUrlEncoded
    @POST("userInfo/queryRedPacketRecord")
    Observable<JSONObject> queryRedPacketRecord(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                         @Field("sinceId")long sinceId, @Field("maxId")long maxId,
                                         @Field("page")int page, @Field("size")int size,
                                         @Field("rand")String rand, @Field("v")String v);

    /**
     * 申请提现列表
     */
    @FormUrlEncoded
    @POST("userInfo/queryWithDrawRecord")
    Observable<JSONObject> queryWithdrawRecord(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                        @Field("sinceId")long sinceId, @Field("maxId")long maxId,
                                        @Field("page")int page, @Field("size")int size,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("userInfo/withDraw")
    Observable<JSONObject> withdraw(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                             @Field("aliaccount")String aliaccount, @Field("name")String name,
                             @Field("money")float money, @Field("rand")String rand, @Field("v")String v);

    /**
     * 检测昵称生日
     */
    @FormUrlEncoded
    @POST("userInfo/checkInfo")
    Observable<JSONObject> checkInfo(@Field("nick")String nick, @Field("birthday")String birthday, @Field("rand")String rand, @Field("v")String v);

    /**
     * 发帖子(动态)
     */
    @FormUrlEncoded
    @POST("dynamic/addDynamic")
    Observable<JSONObject> addDynamic(@Header("accesstoken")String accesstoken, @Field("publisherId")int publisherId, @Field("groupId")long groupId,
                               @Field("content")String content, @Field("bgcolor")String bgcolor, @Field("fileNames")String fileNames,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("dynamic/deleteDynamic")
    Observable<JSONObject> delDynamic(@Header("accesstoken")String accesstoken, @Field("dynamicId")int dynamicId,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("dynamic/dynamicPraise")
    Observable<JSONObject> dynamicPraise(@Header("accesstoken")String accesstoken, @Field("dynamicId")int dynamicId,
                                  @Field("userId")int userId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 获取动态点赞列表
     */
    @FormUrlEncoded
    @POST("dynamic/queryDynamicPraise")
    Observable<JSONObject> queryDynamicPraise(@Header("accesstoken")String accesstoken, @Field("dynamicId")long dynamicId,
                                       @Field("page")int page, @Field("size")int size, @Field("since_id")long since_id,
                                       @Field("max_id")long max_id, @Field("rand")String rand, @Field("v")String v);

    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("dynamic/dynamicComment")
    Observable<JSONObject> dynamicComment(@Header("accesstoken")String accesstoken, @Field("dynamicId")int dynamicId,
                                   @Field("userId")int userId, @Field("replyedId")long replyedId,
                                   @Field("content")String content, @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询动态评论列表
     */
    @FormUrlEncoded
    @POST("dynamic/queryDynamicComment")
    Observable<JSONObject> queryDynamciComment(@Header("accesstoken")String accesstoken, @Field("dynamicId")long dynamicId, @Field("requestId")long requestId,
                                        @Field("since_id")int since_id, @Field("max_id")int max_id, @Field("page")int page,
                                        @Field("size")int size, @Field("rand")String rand, @Field("v")String v);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("dynamic/deleteDynamicComment")
    Observable<JSONObject> delComment(@Header("accesstoken")String accesstoken, @Field("replyId")int replyId,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 举报评论
     */
    @FormUrlEncoded
    @POST("dynamic/reportComment")
    Observable<JSONObject> reportComment(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                  @Field("commentId")int commentId, @Field("reportType")int reportType,
                                  @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询动态的个数
     */
    @FormUrlEncoded
    @POST("dynamic/queryOrClearDynamicCount")
    Observable<JSONObject> queryDynamicCount(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询与我相关的评论
     */
    @FormUrlEncoded
    @POST("dynamic/queryCommentRelatedToMe")
    Observable<JSONObject> queryRelatedComment(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                        @Field("page")int page, @Field("size")int size,
                                        @Field("since_id")long since_id, @Field("max_id")long max_id,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询与我相关的点赞
     */
    @FormUrlEncoded
    @POST("dynamic/queryPraiseRelatedToMe")
    Observable<JSONObject> queryRelatedPraise(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                       @Field("page")int page, @Field("size")int size, @Field("since_id")long since_id,
                                       @Field("max_id")long max_id, @Field("rand")String rand, @Field("v")String v);

    /**
     * 取消动态点赞
     */
    @FormUrlEncoded
    @POST("dynamic/dynamicCancelPraise")
    Observable<JSONObject> dynamicCancelPraise(@Header("accesstoken")String accesstoken, @Field("dynamicId")int dynamicId,
                                        @Field("userId")int userId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 屏蔽动态
     */
    @FormUrlEncoded
    @POST("dynamic/shieldDynamic")
    Observable<JSONObject> shieldDynamic(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                  @Field("dynamicId")long dynamicId, @Field("rand")String rand,
                                  @Field("v")String v);

    /**
     * 举报动态
     */
    @FormUrlEncoded
    @POST("dynamic/reportDynamic")
    Observable<JSONObject> reportDynamic(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                  @Field("dynamicId")int dynamicId, @Field("reportType")int reportType,
                                  @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询用户行为动态
     */
    @FormUrlEncoded
    @POST("dynamic/queryUserDynamicByTime")
    Observable<JSONObject> queryUserDynamicByTime(@Header("accesstoken")String accesstoken, @Field("requestId")long requestId, @Field("userId")long userId,
                                           @Field("page")int page, @Field("size")int size, @Field("since_time")String since_time,
                                           @Field("max_time")String max_time, @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询用户最新动态
     */
    @FormUrlEncoded
    @POST("dynamic/queryNewDynamicPageByTime")
    Observable<JSONObject> queryDynamicPageByTime(@Header("accesstoken")String accesstoken, @Field("groupId")long groupId,
                                           @Field("requestId")String requestId, @Field("page")int page, @Field("size")int size,
                                           @Field("since_time")String since_time, @Field("max_time")String max_time,
                                           @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询热门动态
     */
    @FormUrlEncoded
    @POST("dynamic/queryHotDynamicPage")
    Observable<JSONObject> queryHotDynamicPage(@Header("accesstoken")String accesstoken, @Field("groupId")long groupId,
                                        @Field("requestId")String requestId, @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询动态详情
     */
    @FormUrlEncoded
    @POST("dynamic/queryDynamic")
    Observable<JSONObject> querySingleDynamic(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId, @Field("dynamicId")int dynamicId,
                                       @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询用户收藏动态
     */
    @FormUrlEncoded
    @POST("dynamic/queryCollectDynamicByTime")
    Observable<JSONObject> queryCollectDynamic(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId, @Field("page")int page,
                                        @Field("size")int size, @Field("since_time")String since_time, @Field("max_time")String max_time,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询热门文章
     */
    @FormUrlEncoded
    @POST("gather/queryHotGatherPage")
    Observable<JSONObject> queryHotGatherPage(@Header("accesstoken")String accesstoken, @Field("requestId")String requestId,
                                       @Field("page")String page, @Field("size")String size,
                                       @Field("since_id")String since_id, @Field("max_id")String max_id,
                                       @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询PK文章
     */
    @FormUrlEncoded
    @POST("gather/queryPKGatherPage")
    Observable<JSONObject> queryPKGather(@Header("accesstoken")String accesstoken, @Field("requestId")String requestId,
                                  @Field("page")String page, @Field("size")String size,
                                  @Field("since_id")String since_id, @Field("max_id")String max_id,
                                  @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询人品爆文
     */
    @FormUrlEncoded
    @POST("gather/queryRenPinGatherPageByTime")
    Observable<JSONObject> queryRenPinGather(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId,
                                      @Field("page")int page, @Field("size")int size,
                                      @Field("since_time")String since_time, @Field("max_time")String max_time,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询明明有料
     */
    @FormUrlEncoded
    @POST("gather/queryMingMingGatherPageByTime")
    Observable<JSONObject> queryMingmingGather(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId,
                                        @Field("page")int page, @Field("size")int size,
                                        @Field("since_time")String since_time, @Field("max_time")String max_time,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询片片占理
     */
    @FormUrlEncoded
    @POST("gather/queryPianPianGatherPageByTime")
    Observable<JSONObject> queryPianpianGather(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId,
                                        @Field("page")int page, @Field("size")int size,
                                        @Field("since_time")String since_time, @Field("max_time")String max_time,
                                        @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询新三观
     */
    @FormUrlEncoded
    @POST("gather/queryNewGatherPageByTime")
    Observable<JSONObject> queryNewGatherPageByTime(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId, @Field("page")int page,
                                             @Field("size")int size, @Field("since_time")String since_time, @Field("max_time")String max_time,
                                             @Field("rand")String rand, @Field("v")String v);

    /**
     * 查询文章详情(继续阅读)
     */
    @FormUrlEncoded
    @POST("gather/queryGatherDetail")
    Observable<JSONObject> queryGatherDetail(@Header("accesstoken")String accesstoken,
                                      @Field("requestId")long requestId, @Field("groupId")long groupId,
                                      @Field("rand")String rand, @Field("v")String v);

    /**
     *收藏文章
     */
    @FormUrlEncoded
    @POST("gather/collectGather")
    Observable<JSONObject> collectGather(@Header("accesstoken")String accesstoken,
                                  @Field("requestId")long requestId, @Field("groupId")long groupId,
                                  @Field("isCollect")int isCollect, @Field("rand")String rand, @Field("v")String v);

    /**
     *查询用户收藏文章列表
     */
    @FormUrlEncoded
    @POST("gather/queryCollectGatherPage")
    Observable<JSONObject> queryCollectGather(@Header("accesstoken")String accesstoken, @Field("requestId")int requestId, @Field("page")int page,
                                        @Field("size")int size, @Field("since_id")String since_id, @Field("max_id")String max_id,
                                        @Field("rand")String rand, @Field("v")String v);


    /**
     * 举报文章
     */
    @FormUrlEncoded
    @POST("gather/reportGather")
    Observable<JSONObject> reportGather(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                 @Field("groupId")long groupId, @Field("reportType")int reportType,
                                 @Field("rand")String rand, @Field("v")String v);

    /**
     * 屏蔽文章
     */
    @FormUrlEncoded
    @POST("gather/shieldGather")
    Observable<JSONObject> shieldGather(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                                 @Field("groupId")long groupId, @Field("rand")String rand,
                                 @Field("v")String v);

    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST("userInfo/reportUser")
    Observable<JSONObject> reportUser(@Header("accesstoken")String accesstoken, @Field("userId")long userId,
                               @Field("flaggedUserId")long flaggedUserId, @Field("reportType")int reportType,
                               @Field("rand")String rand, @Field("v")String v);

    /**
     * 清除动态点赞数
     */
    @FormUrlEncoded
    @POST("dynamic/queryOrClearDynamicCount")
    Observable<JSONObject> clearPraise(@Header("accesstoken")String accesstoken, @Field("userId")int userId,
                                @Field("clearPraiseTime")long clearPraiseTime, @Field("rand")String rand,
                                @Field("v")String v);

    /**
     * 清除动态评论数
     */
    @FormUrlEncoded
    @POST("dynamic/queryOrClearDynamicCount")
    Observable<JSONObject> clearComment(@Header("accesstoken")String accesstoken, @Field("userId")int userId,
                                 @Field("clearCommentTime")long clearCommentTime, @Field("rand")String rand,
                                 @Field("v")String v);
}
