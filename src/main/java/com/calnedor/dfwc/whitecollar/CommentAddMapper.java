/*
 * Maps a comment-post response to its integer code. On code 200 it parses the returned "comment"
 * object and adds it to the detail's comment list before any subscriber receives the code.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

class CommentAddMapper implements rx.functions.Func1 {
    final PersonalDetail detail;

    CommentAddMapper(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public Object call(Object paramObject) {
        return parseResponse((JSONObject) paramObject);
    }

    public Integer parseResponse(JSONObject paramJSONObject) {
        int i = paramJSONObject.getIntValue("code");

        if (i == 200) {
            JSONObject localJSONObject = paramJSONObject.getJSONObject("comment");
            // Inserting at index 0 puts the newest comment first; any other code leaves the list
            // unchanged.
            this.detail.commentList.add(0, this.detail.parseComment(localJSONObject));
        }
        return i;
    }
}
