/*
 * Maps the clearComment response to its status code and, on code 200, refreshes both of
 * MessageManager's unread counts and publishes them as a sticky SizeHolder event.
 */
package com.calnedor.dfwc.message;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.event.SizeHolder;

import org.greenrobot.eventbus.EventBus;

class CommentFetchMapper implements rx.functions.Func1 {
    final MessageManager manager;

    CommentFetchMapper(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object obj) {
        return mapUnreadCounts((JSONObject) obj);
    }

    /**
     * Fastjson's getIntValue yields 0 for an absent key. For praiseUnRead 3 and commentUnRead 5
     * the event is SizeHolder(5, 3), comments first. On any other code the counts stay as they
     * were and no event is posted.
     */
    public Integer mapUnreadCounts(JSONObject result) {
        int ret = result.getIntValue("code");
        if (ret == 200) {
            manager.praiseUnRead = result.getIntValue("praiseUnRead");
            manager.commentUnRead = result.getIntValue("commentUnRead");
            EventBus.getDefault().postSticky(new SizeHolder(manager.commentUnRead, manager.praiseUnRead));
        }
        return ret;
    }
}
