/*
 * Maps a comment-delete response to its integer code. On 200 it removes the entry in the detail's
 * comment list whose getCount() equals commentId, before any subscriber sees the code.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.model.MatchInfo;

class CommentRemoveMapper implements rx.functions.Func1 {
    final PersonalDetail detail;
    final int commentId;

    CommentRemoveMapper(PersonalDetail paramPersonalDetail, int paramInt) {
        this.detail = paramPersonalDetail;
        this.commentId = paramInt;
    }

    @Override
    public Object call(Object paramObject) {
        return parseResponse((JSONObject) paramObject);
    }

    public Integer parseResponse(JSONObject paramJSONObject) {
        int i = paramJSONObject.getIntValue("code");
        if (i == 200) {
            for (int j = 0; j < this.detail.commentList.size(); j++) {
                // Only the first match is removed, and the break stops the loop before remove(j)
                // shifts indexes. With no match, the list is left unchanged.
                if (((MatchInfo) this.detail.commentList.get(j)).getCount() == this.commentId) {
                    this.detail.commentList.remove(j);
                    break;
                }
            }
        }


        return Integer.valueOf(i);
    }
}
