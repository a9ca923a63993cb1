/*
 * Converts fastjson JSONObject trees into the app's model objects, plus one reverse path that
 * writes a PicData back to a JSON string. Image sets are the shared building block: parseImageSet
 * turns size-keyed objects into PicData and is called from the user, dynamic, topic-group and
 * message parsers, while toJsonString writes the same keys back. Users are nested the same way:
 * parseDynamic and parseComment parse their embedded users through parseUserSummary, which parses
 * embedded dynamics through parseDynamicSummary. Missing numeric fields read as 0 and missing
 * strings as null through getIntValue, getLongValue and getString, while a missing nested object
 * is null. The methods are static and share no state except reading DFWCApplication.userNo in
 * parseMessage.
 */
package com.calnedor.dfwc.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.DynamicInfo;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserBaseInfoOld;
import com.calnedor.dfwc.model.UserDetailInfoNewBean;
import com.calnedor.dfwc.model.UserPhotoGroup;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JsonModelParser {

    /**
     * Builds a map keyed large, 720p, 480p and thumbnail, each entry holding that size's height,
     * width and url. All four keys must be present in obj, because each nested object is
     * dereferenced without a null check. A missing width or height inside an entry just becomes 0.
     */
    public static HashMap<String, ImageInfo> parseImageSizes(JSONObject obj) {
        JSONObject largeObj = obj.getJSONObject("large");
        JSONObject _720pObj = obj.getJSONObject("720p");
        JSONObject _460pObj = obj.getJSONObject("480p");
        JSONObject thumbObj = obj.getJSONObject("thumbnail");

        HashMap<String, ImageInfo> imageInfos = new HashMap<>();

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.height = largeObj.getIntValue("height");
        imageInfo.width = largeObj.getIntValue("width");
        imageInfo.url = largeObj.getString("url");

        ImageInfo _720ImageInfo = new ImageInfo();
        _720ImageInfo.height = _720pObj.getIntValue("height");
        _720ImageInfo.width = _720pObj.getIntValue("width");
        _720ImageInfo.url = _720pObj.getString("url");

        ImageInfo _450ImageInfo = new ImageInfo();
        _450ImageInfo.height = _460pObj.getIntValue("height");
        _450ImageInfo.width = _460pObj.getIntValue("width");
        _450ImageInfo.url = _460pObj.getString("url");

        ImageInfo thumbInfo = new ImageInfo();
        thumbInfo.height = thumbObj.getIntValue("height");
        thumbInfo.width = thumbObj.getIntValue("width");
        thumbInfo.url = thumbObj.getString("url");

        imageInfos.put("large", imageInfo);
        imageInfos.put("720p", _720ImageInfo);
        imageInfos.put("480p", _450ImageInfo);
        imageInfos.put("thumbnail", thumbInfo);

        return imageInfos;
    }

    /**
     * Lenient counterpart of parseImageSizes: each of the five keys large, 720p, 480p, thumbnail
     * and local is read only if present. They fill originPic, middlePic, smallPic, thumbnailPic
     * and localPic respectively. Absent keys leave the matching field unassigned, so an empty
     * object yields a PicData with nothing set.
     */
    public static PicData parseImageSet(JSONObject obj) {
        PicData picData = new PicData();

        if (obj.containsKey("large")) {
            JSONObject largeObj = obj.getJSONObject("large");
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.height = largeObj.getIntValue("height");
            imageInfo.width = largeObj.getIntValue("width");
            imageInfo.url = largeObj.getString("url");
            picData.originPic = imageInfo;
        }

        if (obj.containsKey("720p")) {
            JSONObject _720pObj = obj.getJSONObject("720p");
            ImageInfo _720ImageInfo = new ImageInfo();
            _720ImageInfo.height = _720pObj.getIntValue("height");
            _720ImageInfo.width = _720pObj.getIntValue("width");
            _720ImageInfo.url = _720pObj.getString("url");
            picData.middlePic = _720ImageInfo;
        }

        if (obj.containsKey("480p")) {
            JSONObject _460pObj = obj.getJSONObject("480p");
            ImageInfo _450ImageInfo = new ImageInfo();
            _450ImageInfo.height = _460pObj.getIntValue("height");
            _450ImageInfo.width = _460pObj.getIntValue("width");
            _450ImageInfo.url = _460pObj.getString("url");
            picData.smallPic = _450ImageInfo;
        }

        if (obj.containsKey("thumbnail")) {
            JSONObject thumbObj = obj.getJSONObject("thumbnail");
            ImageInfo thumbInfo = new ImageInfo();
            thumbInfo.height = thumbObj.getIntValue("height");
            thumbInfo.width = thumbObj.getIntValue("width");
            thumbInfo.url = thumbObj.getString("url");
            picData.thumbnailPic = thumbInfo;
        }

        // The local entry is accepted here and written back by toJsonString, but parseImageSizes
        // never reads it.
        if (obj.containsKey("local")) {
            JSONObject localObj = obj.getJSONObject("local");
            ImageInfo localInfo = new ImageInfo();
            localInfo.height = localObj.getIntValue("height");
            localInfo.width = localObj.getIntValue("width");
            localInfo.url = localObj.getString("url");
            picData.localPic = localInfo;
        }

        return picData;
    }

    /**
     * Reverse of parseImageSet using the same key mapping, so each entry's height, width and url
     * survive a round trip through this string and parseImageSet. Only non-null entries are
     * written: a PicData with just thumbnailPic set produces an object with a single thumbnail
     * key. picData itself must be non-null.
     */
    public static String toJsonString(PicData picData) {
        JSONObject localObj = null;
        JSONObject originObj = null;
        JSONObject middleObj = null;
        JSONObject smallObj = null;
        JSONObject thumbnailObj = null;
        JSONObject data = new JSONObject();

        if (picData.localPic != null) {
            localObj = new JSONObject();
            localObj.put("height", picData.localPic.height);
            localObj.put("width", picData.localPic.width);
            localObj.put("url", picData.localPic.url);
            data.put("local", localObj);
        }

        if (picData.originPic != null) {
            originObj = new JSONObject();
            originObj.put("height", picData.originPic.height);
            originObj.put("width", picData.originPic.width);
            originObj.put("url", picData.originPic.url);
            data.put("large", originObj);
        }

        if (picData.middlePic != null) {
            middleObj = new JSONObject();
            middleObj.put("height", picData.middlePic.height);
            middleObj.put("width", picData.middlePic.width);
            middleObj.put("url", picData.middlePic.url);
            data.put("720p", middleObj);
        }

        if (picData.smallPic != null) {
            smallObj = new JSONObject();
            smallObj.put("height", picData.smallPic.height);
            smallObj.put("width", picData.smallPic.width);
            smallObj.put("url", picData.smallPic.url);
            data.put("480p", smallObj);
        }

        if (picData.thumbnailPic != null) {
            thumbnailObj = new JSONObject();
            thumbnailObj.put("height", picData.thumbnailPic.height);
            thumbnailObj.put("width", picData.thumbnailPic.width);
            thumbnailObj.put("url", picData.thumbnailPic.url);
            data.put("thumbnail", thumbnailObj);
        }

        return data.toJSONString();
    }

    /**
     * Produces the older user model. The avatar goes through parseImageSizes, so all four avatar
     * sizes must be present. The star object must also be present, because its fields are read
     * directly.
     */
    public static UserBaseInfoOld parseUserBrief(JSONObject obj) {
        UserBaseInfoOld user = new UserBaseInfoOld();
        user.setUserId(obj.getLongValue("userId"));
        user.setNickName(obj.getString("nickName"));
        int sex = obj.getIntValue("sex");
        // Sex 1 maps to the first label, 0 to the second and any other value to an empty string.
        // Since a missing sex reads as 0, an absent field yields the second label.
        user.setSex(sex == 1 ? "男" : sex == 0 ? "女" : "");
        user.setCity(obj.getString("city"));
        user.setLabelDesc(obj.getString("labeldesc"));
        user.setAge(obj.getIntValue("age"));
        user.setAvatarInfos(parseImageSizes(obj.getJSONObject("avatar")));
        user.setSingle(obj.getIntValue("singleton"));
        JSONObject starObj = obj.getJSONObject("star");
        user.setZodiacName(starObj.getString("star"));
        user.setZodiacCode(starObj.getIntValue("id"));
        // The drawable id is derived from the zodiac code, so it must come after the code is set
        // on the line above.
        user.setZodiacDrawableId(LevelIcons.getLevelIcon(user.getZodiacCode()));
        return user;
    }

    /**
     * Builds the user model that the other parsers use for publishers, recommendations, praisers
     * and comment authors. Unlike parseUserBrief, it keeps the raw sex number alongside its text
     * and parses the avatar leniently through parseImageSet. The avatar and star objects must
     * still be present, because both are dereferenced.
     */
    public static UserBaseInfo parseUserSummary(JSONObject obj) {
        UserBaseInfo user = new UserBaseInfo();
        user.userId = obj.getLongValue("userId");
        user.nickName = obj.getString("nickName");
        int sex = obj.getIntValue("sex");
        user.sex = sex;
        user.sexText = sex == 1 ? "男" : sex == 0 ? "女" : "";
        user.city = obj.getString("city");
        user.jobType = obj.getIntValue("label");
        user.jobDesc = obj.getString("labeldesc");
        user.age = obj.getIntValue("age");
        user.avatar = parseImageSet(obj.getJSONObject("avatar"));
        user.singleton = obj.getIntValue("singleton");
        user.accountType = obj.getIntValue("acounttype");
        JSONObject starObj = obj.getJSONObject("star");
        user.zodiacName = starObj.getString("star");
        user.zodiacCode = starObj.getIntValue("id");
        user.zodiacDrawableId = LevelIcons.getLevelIcon(user.zodiacCode);
        user.tag = obj.getString("tagdesc");


        user.signature = obj.getString("signature");
        user.distance = obj.getIntValue("distance");

        // Embedded dynamics are optional. When rows is present, each element is parsed with
        // parseDynamicSummary in array order; when it is absent, dynamicBeans is not assigned.
        if (obj.containsKey("rows")) {
            JSONArray array = obj.getJSONArray("rows");
            int length = array.size();
            List<DynamicInfo> dynamicInfos = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                dynamicInfos.add(parseDynamicSummary(array.getJSONObject(i)));
            }
            user.dynamicBeans = dynamicInfos;
        }

        // Photos are kept as plain strings, one per array element, in array order. Without the
        // key, photos is not assigned.
        if (obj.containsKey("photos")) {
            JSONArray array = obj.getJSONArray("photos");
            int length = array.size();
            user.photos = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String info = array.getString(i);
                user.photos.add(info);
            }
        }

        user.likeNum = obj.getIntValue("likesNum");

        return user;
    }

    /**
     * Parses a single user's detail profile. Height, income, education, car and house are assigned
     * only when their keys exist, so an absent key keeps the bean's own default instead of being
     * forced to 0.
     */
    public static UserDetailInfoNewBean parseUserDetail(JSONObject obj) {
        UserDetailInfoNewBean bean = new UserDetailInfoNewBean();

        bean.avatarInfos = parseImageSet(obj.getJSONObject("avatar"));
        bean.city = obj.getString("city");
        bean.sex = obj.getIntValue("sex");
        bean.userId = obj.getLongValue("userId");
        bean.signature = obj.getString("signature");
        bean.birthday = obj.getString("birthday");
        bean.nickName = obj.getString("nickName");
        if (obj.containsKey("height")) {
            bean.height = obj.getIntValue("height");
        }
        if (obj.containsKey("income")) {
            bean.income = obj.getIntValue("income");
        }
        if (obj.containsKey("education")) {
            bean.education = obj.getIntValue("education");
        }
        if (obj.containsKey("car")) {
            bean.car = obj.getIntValue("car");
        }
        if (obj.containsKey("house")) {
            bean.house = obj.getIntValue("house");
        }
        // The singleton value is stored as marryStatus here, whereas the summary parsers keep it
        // as singleton.
        bean.marryStatus = obj.getIntValue("singleton");
        bean.label = obj.getIntValue("label");
        bean.labelDesc = obj.getString("labeldesc");
        bean.age = obj.getIntValue("age");
        if (obj.containsKey("photos")) {
            JSONArray array = obj.getJSONArray("photos");
            int length = array.size();
            bean.photos = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String info = array.getString(i);
                bean.photos.add(info);
            }
        }
        bean.accountType = obj.getIntValue("acounttype");
        bean.likeNum = obj.getIntValue("likesNum");

        return bean;
    }

    /**
     * Parses one feed item, with the type deciding which blocks are filled. Types 1, 3, 5 and 6
     * get the group fields; types up to 4 get the counts, content, pictures and recent praisers;
     * every type gets the publisher. For example, type 3 gets both blocks, type 5 only the group
     * block, and type 2 only the content block.
     */
    public static StatusBean parseDynamic(JSONObject obj) {
        StatusBean statusBean = new StatusBean();
        statusBean.statusId = obj.getIntValue("dynamicId");
        statusBean.type = obj.getIntValue("type");
        statusBean.time = obj.getString("createTime");
        statusBean.tabType = obj.getIntValue("tabType");
        if (statusBean.type == 1 || statusBean.type == 3 || statusBean.type == 5 || statusBean.type == 6) {
            statusBean.title = obj.getString("title");
            statusBean.groupId = obj.getLongValue("groupId");
            statusBean.collected = obj.getIntValue("isCollect") > 0;
            statusBean.bgColor = obj.getString("bgcolor");
            statusBean.joinNum = obj.getIntValue("joinNum");
            statusBean.dynamicNum = obj.getIntValue("dynamicNum");
            statusBean.gatherIcon = obj.getString("icon");
            statusBean.gatherType = obj.getIntValue("gathertype");
            statusBean.tag = obj.getIntValue("tag");
            statusBean.tagDesc = obj.getString("tagdesc");
            statusBean.gatherDesc = obj.getString("gatherdesc");
            statusBean.titlePic = obj.getString("titlepic");
            statusBean.browsesNum = obj.getIntValue("browsesNum");
        }
        // The publisher object is required, because parseUserSummary dereferences it without a
        // null check.
        JSONObject userBriefObj = obj.getJSONObject("publisher");
        statusBean.userBaseInfo = parseUserSummary(userBriefObj);
        // recommend is optional and left unassigned when absent.
        JSONObject recommendUserBriefObj = obj.getJSONObject("recommend");
        if (recommendUserBriefObj != null) {
            statusBean.recommend = parseUserSummary(recommendUserBriefObj);
        }
        // The publisher's avatar is parsed a second time from the same object and stored
        // separately on statusBean.
        if (userBriefObj.containsKey("avatar")) {
            JSONObject avatarObj = userBriefObj.getJSONObject("avatar");
            avatarObj.getJSONObject("thumbnail");
            statusBean.avatarInfo = parseImageSet(avatarObj);
        }
        if (statusBean.type <= 4) {
            statusBean.viewCount = obj.getIntValue("browsesNum");
            statusBean.loveCount = obj.getIntValue("praisesNum");
            // replysNum is read with getInteger, which returns null rather than 0 when the key is
            // absent.
            statusBean.replys = obj.getInteger("replysNum");
            statusBean.content = obj.getString("content");
            statusBean.isPraise = obj.getIntValue("isPraise") > 0;

            // When pics is absent or empty, picInfos gets an empty list rather than null, so it is
            // always non-null for these types.
            JSONArray picInfoJSONArray = obj.getJSONArray("pics");
            List<PicData> picInfos = new ArrayList<>();
            if (picInfoJSONArray != null && picInfoJSONArray.size() > 0) {
                int lenth = picInfoJSONArray.size();
                for (int i = 0; i < lenth; i++) {
                    JSONObject picObj = picInfoJSONArray.getJSONObject(i);
                    PicData picData = parseImageSet(picObj);
                    picInfos.add(picData);
                }
            }
            statusBean.picInfos = picInfos;

            // Each recent praiser becomes a UserWithCount whose user is parsed by
            // parseUserSummary; only user is set here. When lastPraises is absent or empty, the
            // result is an empty list.
            JSONArray lastPraiseJSONArray = obj.getJSONArray("lastPraises");
            List<UserWithCount> userLastPraiseCountList = new ArrayList<>();
            if (lastPraiseJSONArray != null && lastPraiseJSONArray.size() > 0) {
                int length = lastPraiseJSONArray.size();
                for (int i = 0; i < length; i++) {
                    JSONObject praiseObj = lastPraiseJSONArray.getJSONObject(i);
                    UserWithCount userPraise = new UserWithCount();
                    UserBaseInfo userBaseInfo = JsonModelParser.parseUserSummary(praiseObj);
                    userPraise.user = userBaseInfo;
                    userLastPraiseCountList.add(userPraise);
                }
            }
            statusBean.lastPraise = userLastPraiseCountList;
        }
        return statusBean;
    }


    /**
     * Parses a topic-group object into a UserSearchInfo by storing each group field in a
     * differently named field. isCollect and istop become online and vip (any value above 0 is
     * true), groupId becomes userId, title becomes nickName, titlepic becomes avatarUrl and
     * tagdesc becomes city. Readers of the result must use this same mapping.
     */
    public static UserSearchInfo parseTopicGroup(JSONObject obj) {
        UserSearchInfo bean = new UserSearchInfo();
        bean.online = obj.getIntValue("isCollect") > 0;
        bean.vip = obj.getIntValue("istop") > 0;
        bean.score = obj.getIntValue("showType");
        bean.rank = obj.getIntValue("tabType");
        bean.sortOrder = obj.getIntValue("joinNum");
        bean.unreadCount = obj.getIntValue("dynamicNum");
        bean.level = obj.getIntValue("browsesNum");
        bean.avatarUrl = obj.getString("titlepic");
        bean.sex = obj.getIntValue("tag");
        bean.city = obj.getString("tagdesc");
        bean.signature = obj.getString("gatherdesc");
        // A missing gatherdesc leaves signature as an empty string instead of null.
        bean.signature = bean.signature == null ? "" : bean.signature;
        bean.height = obj.getIntValue("gathertype");
        bean.userId = obj.getIntValue("groupId");
        bean.nickName = obj.getString("title");
        // id and updateTime are copied only when present, so age and remark otherwise keep their
        // defaults.
        if (obj.containsKey("id")) {
            bean.age = obj.getIntValue("id");
        }
        if (obj.containsKey("updateTime")) {
            bean.remark = obj.getString("updateTime");
        }
        // Each row becomes a UserPhotoGroup with content as its title and bgcolor as its
        // description. The row's pics value is read as a single object, not an array, and wrapped
        // in a one-element list.
        if (obj.containsKey("rows")) {
            JSONArray array = obj.getJSONArray("rows");
            int length = array.size();
            bean.tags = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject timelineMessage = array.getJSONObject(i);
                UserPhotoGroup pg = new UserPhotoGroup();
                pg.setTitle(timelineMessage.getString("content"));
                pg.setDescription(timelineMessage.getString("bgcolor"));
                if (timelineMessage.containsKey("pics")) {
                    List<PicData> photos = new ArrayList<>();
                    PicData photo = parseImageSet(timelineMessage.getJSONObject("pics"));
                    photos.add(photo);
                    pg.setPhotos(photos);
                }
                bean.tags.add(pg);
            }
        }

        return bean;
    }

    /**
     * Parses a comment into a MatchInfo: commentId goes to count, type to rank, createTime to
     * title and content to subtitle. reply_info is optional and fills userB. user_info is required
     * and fills userA.
     */
    public static MatchInfo parseComment(JSONObject obj) {
        MatchInfo match = new MatchInfo();
        int count = obj.getIntValue("commentId");
        match.setCount(count);
        int rank = obj.getIntValue("type");
        match.setRank(rank);
        String timeStr = obj.getString("createTime");
        match.setTitle(timeStr);
        String subtitle = obj.getString("content");
        match.setSubtitle(subtitle);

        if (obj.containsKey("reply_info")) {
            JSONObject userBobj = obj.getJSONObject("reply_info");
            UserBaseInfo userB = parseUserSummary(userBobj);
            match.setUserB(userB);
        }
        JSONObject userAobj = obj.getJSONObject("user_info");
        UserBaseInfo userA = parseUserSummary(userAobj);
        match.setUserA(userA);
        return match;
    }

    /**
     * Parses a chat message relative to the current user, DFWCApplication.userNo. For every parsed
     * message the row id is fixed at -1 and sendType at 0. The send timestamp is copied from
     * createTime, which here is read as a number rather than a string.
     */
    public static ChatMessage parseMessage(JSONObject obj) {
        ChatMessage msg = new ChatMessage();
        msg.setRowId(-1L);
        long msgId = obj.getLongValue("id");
        msg.setMessageId(Long.valueOf(msgId));
        long sessionId = obj.getLongValue("threadId");
        msg.setSessionId(Long.valueOf(sessionId));
        long fromUserId = obj.getLongValue("fromId");
        msg.setFromUserId(fromUserId);
        long toUserId = obj.getLongValue("toId");
        msg.setToUserId(toUserId);
        // The friend is the side that is not the current user: with userNo 7, a message from 7 to
        // 9 and one from 9 to 7 both give friend 9. If neither side is the current user, toId is
        // taken. When from and to are equal, friendUserId is not assigned.
        if (msg.getToUserId() != msg.getFromUserId()) {
            if (msg.getToUserId() == DFWCApplication.userNo) {
                msg.setFriendUserId(msg.getFromUserId());
            } else {
                msg.setFriendUserId(msg.getToUserId());
            }
        }
        msg.setSendType(0);
        String content = obj.getString("content");
        msg.setContent(content);
        // Here pics is a single, optional image-set object rather than an array.
        if (obj.containsKey("pics")) {
            JSONObject picobj = obj.getJSONObject("pics");
            msg.setPic(parseImageSet(picobj));
        }
        msg.setType(obj.getIntValue("type"));
        msg.setDelMark(obj.getBooleanValue("delMark"));
        msg.setLast(obj.getBooleanValue("isLast"));
        // isRead is read as a Boolean object and unboxed, so the message must carry it. delMark
        // and isLast default to false when absent.
        msg.setRead(obj.getBoolean("isRead").booleanValue());
        long createTimestamp = obj.getLongValue("createTime");
        msg.setCreateTimestamp(createTimestamp);
        msg.setSendTimestamp(msg.getCreateTimestamp());
        long updateTimestamp = obj.getLongValue("updateTime");
        msg.setUpdateTimestamp(updateTimestamp);
        return msg;
    }

    /**
     * Builds the compact dynamic used inside user summaries. When pics is absent or empty, the
     * image list is empty. The constructor takes id, content, groupId, tagdesc, images and bgcolor
     * in that order.
     */
    public static DynamicInfo parseDynamicSummary(JSONObject obj) {
        // dynamicId is read as an int and widened to long, unlike groupId, which is read as a
        // long.
        long id = obj.getIntValue("dynamicId");
        String content = obj.getString("content");
        JSONArray array = obj.getJSONArray("pics");
        List<PicData> images = new ArrayList<>();
        if (array != null && array.size() > 0) {
            int length = array.size();
            for (int i = 0; i < length; i++) {
                PicData info = parseImageSet(array.getJSONObject(i));
                images.add(info);
            }
        }
        String bgColor = obj.getString("bgcolor");
        long topic_id = obj.getLongValue("groupId");
        String topicName = obj.getString("tagdesc");

        return new DynamicInfo(id, content, topic_id, topicName, images, bgColor);
    }
}
