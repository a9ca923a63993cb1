package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/** Only pulls the code out of the greeting's answer. */
class JobCategoryCodeMapper implements Func1<JSONObject, Integer> {
    final JobCategoryNew fragment;

    JobCategoryCodeMapper(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        return response.getIntValue("code");
    }
}
