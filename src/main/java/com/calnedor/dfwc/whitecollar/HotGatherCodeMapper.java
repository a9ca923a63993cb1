/*
 * Rx map function that turns each fastjson response into the int stored under "code" for
 * HotGatherFragment requests; a missing key reads as 0.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class HotGatherCodeMapper implements Func1
{
    final HotGatherFragment fragment;

    HotGatherCodeMapper(HotGatherFragment fragment)
    {
        this.fragment = fragment;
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
