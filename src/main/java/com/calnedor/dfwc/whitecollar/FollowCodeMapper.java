/*
 * Rx map function that turns each fastjson response object into the int stored under its "code"
 * key; fastjson's getIntValue yields 0 when the key is absent.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class FollowCodeMapper implements Func1
{
    final FollowGather gather;

    FollowCodeMapper(FollowGather gather)
    {
        this.gather = gather;
    }

    @Override public Object call(Object param)
    {
        return parseCode((JSONObject) param);
    }

    public Integer parseCode(JSONObject jsonObject)
    {
        return jsonObject.getIntValue("code");
    }
}
