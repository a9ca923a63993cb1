package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.data.DataRepository;

import rx.functions.Action1;

/**
 * Off the main thread: parses a gather answer into the fragment's hot and new lists and keeps it
 * in the store of its kind (company circle or not) for the next first load. A first load
 * (loadmore) may hand over the stored answer itself; storing it again changes nothing.
 */
class GatherResultHandler implements Action1<JSONObject> {
    final WhiteWcGatherNew fragment;
    final boolean isCorp;

    GatherResultHandler(WhiteWcGatherNew fragment, boolean loadmore, boolean isCorp) {
        this.fragment = fragment;
        this.isCorp = isCorp;
    }

    @Override
    public void call(JSONObject response) {
        if (response.getIntValue("code") != 200) {
            return;
        }
        fragment.fillHotGatherList(response.getJSONArray("hot"));
        fragment.fillGatherList(response.getJSONArray("rows"));
        if (isCorp) {
            DataRepository.getInstance().saveCorpGathers(response);
        } else {
            DataRepository.getInstance().saveGathers(response);
        }
    }
}
