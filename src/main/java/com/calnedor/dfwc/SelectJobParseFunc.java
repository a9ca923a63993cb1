/*
 * Rx mapping step that turns a job-list JSON reply into its code and, as a side effect, appends
 * one SelectJob.Job per row to the activity's jobs list.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class SelectJobParseFunc implements rx.functions.Func1 {
    final SelectJob activity;

    SelectJobParseFunc(SelectJob activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object json) {
        return parseLabels((JSONObject) json);
    }

    public Integer parseLabels(JSONObject data) {
        int errCode = data.getIntValue("code");
        // Rows are read only on code 200; other codes add nothing and are passed on for
        // SelectJobSubscriber to judge.
        if (errCode == 200) {
            JSONArray f2Array = data.getJSONArray("rows");
            int f2Count = f2Array.size();
            for (int i = 0; i < f2Count; ++i) {
                JSONObject f2O = f2Array.getJSONObject(i);
                SelectJob.Job f2 = new SelectJob.Job();
                f2.jobId = f2O.getIntValue("label");
                f2.jobName = f2O.getString("labeldesc");
                // Jobs are appended rather than replaced, so each load adds to what the list
                // already holds.
                activity.jobs.add(f2);
            }
        }
        return errCode;
    }
}
