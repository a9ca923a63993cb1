/*
 * Rx subscriber that casts each emitted item to JSONObject and passes it to handleData; completion
 * and errors take no action.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class HotGatherDataSubscriber extends Subscriber
{
    final HotGatherFragment fragment;

    HotGatherDataSubscriber(HotGatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onNext(Object o)
    {
        handleData((JSONObject)o);
    }

    @Override public void onCompleted()
    {

    }

    @Override public void onError(Throwable e)
    {

    }

    public void handleData(JSONObject data)
    {

    }
}
