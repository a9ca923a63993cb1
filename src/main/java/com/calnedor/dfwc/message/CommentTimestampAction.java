/*
 * Side effect run on each comment response before it is parsed: a successful fetch made with
 * timestamp 0 stores the server timestamp and rewrites the comment cache.
 */
package com.calnedor.dfwc.message;

import com.alibaba.fastjson.JSONObject;

class CommentTimestampAction implements rx.functions.Action1 {
    final MessageManager manager;
    final long timestamp;

    CommentTimestampAction(MessageManager manager, long timestamp) {
        this.manager = manager;
        this.timestamp = timestamp;
    }

    @Override
    public void call(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // With timestamp 0 (as getComments uses), a 200 response saves its timestamp for
        // markCommentsRead and caches it; fetchComments(t) with a nonzero t changes neither.
        if (response.getIntValue("code") == 200 && timestamp == 0) {
            manager.commentTimestamp = response.getLongValue("timestamp");
            manager.cacheComments(response);
        }
    }
}
