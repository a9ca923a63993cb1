/*
 * Maps a praise list JSON response to its integer code for PraiseListSubscriber.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class PraiseResponseMapper implements Func1 {
    final PraiseMember owner;
    final long start;
    final long end;

    PraiseResponseMapper(PraiseMember owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }


    @Override
    public Object call(Object res) {
        JSONObject obj = (JSONObject) res;
        int code = parseResponse(obj);
        return code;
    }

    public Integer parseResponse(JSONObject obj) {
        // fastjson's getIntValue returns 0 when "code" is absent.
        int code = obj.getIntValue("code");
        if (code == 200) {
            owner.parsePraiseList(obj);
            // The total goes into pageCount only for a request made with start and end both 0. It
            // feeds the "人已赞" header text.
            if (start == 0 && end == 0) {
                owner.pageCount = obj.getIntValue("total");
            }
        }
        return code;
    }
}
