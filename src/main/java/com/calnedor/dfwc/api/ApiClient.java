package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The older screens' static API, each call made through the current requests (HttpMethods,
 * ApiFacade) and so through the app's OkHttp client and its server redirect.
 */
public class ApiClient {

    /**
     * "关注我的": the users who like me (userInfo/queryLikeFriends), rows older than the cursor
     * page (a row id, 0 for the first page).
     */
    public static Observable<JSONObject> getFriends(long userId, int type, int state, int rows, int time, int page) {
        return HttpMethods.getInstance().queryFiveIdsB(userId, 0, page, 1, rows);
    }

    /**
     * "我关注的": the users I am matched with (userInfo/queryMatchFriends), rows older than pageId
     * (0 for the first page). loadType only tells the caller's paths apart.
     */
    public static Observable<JSONObject> getAttentFriends(long userId, int type, int sort, int size, int pageId, int loadType) {
        return HttpMethods.getInstance().queryFiveIds(userId, 0, pageId, 1, size);
    }

    /**
     * "与我相关": comments on my dynamics (dynamic/queryCommentRelatedToMe), older than page (0 for
     * the newest).
     */
    public static Observable<JSONObject> getRelations(long userId, int collection, int sphere, int size, int type, int page) {
        return HttpMethods.getInstance().queryRelatedComment(userId, 1, size, 0, page);
    }

    /**
     * Conversations (userInfo/queryMessageSession) older than serverId (0 for the newest), as the
     * response text.
     */
    public static Observable<String> getMessageList(long userId, long serverId, int act) {
        return HttpMethods.getInstance().queryMessageSession(userId, serverId, 10).map(new JsonTextFunc());
    }

    /**
     * One page of messages (userInfo/queryMessagePage2, or queryNightMessagePage2 when act is not
     * 0), as the response text.
     */
    public static Observable<String> getMessagePage(long userId, int act, int all, int pageSize, int unreadOnly, int pageNo) {
        return ApiFacade.queryMessagePage(act, userId, all, unreadOnly, pageNo, pageSize).map(new JsonTextFunc());
    }

    /**
     * Hot gathers older than lastHotPostId (gather/queryHotGatherPage) and new ones older than
     * lastPostId (gather/queryNewGatherPageByTime), both asked for by the signed-in user, in one
     * object: "hot" and "rows".
     */
    public static Observable<JSONObject> getGatherList(int circleId, int corp, int pageIndex, int pageSize, String lastPostId, String lastHotPostId) {
        int requestId = DFWCApplication.isLogin ? DFWCApplication.userNo : 0;
        return Observable.zip(
                HttpMethods.getInstance().queryHotGatherPage(requestId, pageIndex, pageSize, "0", lastHotPostId),
                HttpMethods.getInstance().queryNewGatherPageByTime(requestId, pageIndex, pageSize, "0", lastPostId),
                new GatherPageZipFunc());
    }

    /**
     * Uploads one picture as a register avatar (userInfo/uploadPic, type 1); the answer names it
     * in "fileNames".
     */
    public static Observable<JSONObject> uploadFile(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        return HttpMethods.getInstance().queryByIdsPage(1, paths);
    }
}
