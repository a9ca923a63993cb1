/*
 * Rx map function that reads a response's "code" and, for 200, fills FollowGather from the "rows"
 * array before recoding the result; any other code passes through unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class FollowGatherResultMapper implements Func1
{
    final FollowGather gather;

    FollowGatherResultMapper(FollowGather gather)
    {
        this.gather = gather;
    }

    @Override public Object call(Object o)
    {
        return handleResponse((JSONObject) o);
    }

    public Integer handleResponse(JSONObject jsonObject)
    {
        int code = jsonObject.getIntValue("code");
        if(code == 200)
        {
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            gather.fillGatherItems(jsonArray);
            // The check reads the list that fillGatherItems has just filled: 200 with items
            // becomes 0, and 200 with no items becomes 1.
            code = (gather.gatherItems.size() > 0) ? 0 : 1;
        }
        return code;
    }
}
