/*
 * Runs on each raw response for one of three hosts, chosen by the constructor used. It rejects any
 * code other than 200 by throwing. Otherwise it empties the host's page buffer and, when a rows
 * array is present, has the host parse it into that buffer. FriendsErrorSubscriber then merges the
 * buffer into the shown list.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Action1;

/**
 * Off the main thread: parses a page of rows into the list's page buffer, emptied first. Any code
 * but 200 goes on as an error.
 */
class FriendsMapper implements Action1<JSONObject> {
    final AttentMeFragment attentMe;
    final MeAttentFragment meAttent;
    final Relation relation;

    FriendsMapper(AttentMeFragment attentMe) {
        this(attentMe, null, null);
    }

    FriendsMapper(MeAttentFragment meAttent) {
        this(null, meAttent, null);
    }

    FriendsMapper(Relation relation) {
        this(null, null, relation);
    }

    private FriendsMapper(AttentMeFragment attentMe, MeAttentFragment meAttent, Relation relation) {
        this.attentMe = attentMe;
        this.meAttent = meAttent;
        this.relation = relation;
    }

    @Override
    public void call(JSONObject response) {
        int code = response.getIntValue("code");
        if (code != 200) {
            // Thrown inside an RxJava operator, this ends the stream and reaches the subscriber's
            // onError, so a non-200 reply is handled like a network failure.
            throw new IllegalStateException("code " + code);
        }
        JSONArray rows = response.getJSONArray("rows");
        if (attentMe != null) {
            // The buffer is cleared even when rows is null, so a reply without a rows array counts
            // as an empty page rather than repeating the previous one.
            attentMe.pendingFriends.clear();
            if (rows != null) {
                attentMe.parseFriends(rows);
            }
        } else if (meAttent != null) {
            meAttent.newFriends.clear();
            if (rows != null) {
                meAttent.parseFriends(rows);
            }
        } else {
            relation.pageItems.clear();
            if (rows != null) {
                relation.parseItems(rows);
            }
        }
    }
}
