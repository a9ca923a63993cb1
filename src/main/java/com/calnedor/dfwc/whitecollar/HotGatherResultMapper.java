/*
 * Rx map function for HotGather pages. It reads "code" and, for 200, passes the "rows" array to
 * fillHotItems and then returns 0 or 1 depending on whether gather.gatherItems holds any items.
 * Any other code passes through unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class HotGatherResultMapper implements Func1
{
    final HotGather gather;

    HotGatherResultMapper(HotGather gather)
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
            gather.fillHotItems(jsonArray);
            code = (gather.gatherItems.size() > 0) ? 0 : 1;
        }
        return code;
    }
}
