package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * Parses a page of the search into parsedJobs: 0 when it holds members, 1 when it is empty,
 * otherwise the server's code.
 */
class JobCategoryResponseMapper implements Func1<JSONObject, Integer> {
    final JobCategoryNew fragment;

    JobCategoryResponseMapper(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        int code = response.getIntValue("code");
        if (code != 200) {
            return code;
        }
        fragment.parsedJobs.clear();
        JSONArray rows = response.getJSONArray("rows");
        if (rows != null) {
            fragment.parseJobs(rows);
        }
        return fragment.parsedJobs.size() > 0 ? 0 : 1;
    }
}
