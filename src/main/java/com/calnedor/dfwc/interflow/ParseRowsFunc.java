/*
 * Reads the first row of a message-thread reply. It stores that row's user on the fragment as the
 * pending match and saves the thread through ChatManager in the background. The reply is returned
 * unchanged, so ClearPendingFunc can later show the dialog for the stored user.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.util.JsonModelParser;

import rx.functions.Func1;

class ParseRowsFunc implements Func1 {
    final EncounterFragment fragment;

    ParseRowsFunc(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        return parseRows((JSONObject) o);
    }

    public JSONObject parseRows(JSONObject result) {
        // Only row 0 is used; any other rows are ignored. With an empty array, currentUser is left
        // as it was.
        JSONArray rows = result.getJSONArray("rows");
        if (rows.size() > 0) {
            JSONObject rowObj = rows.getJSONObject(0);

            // Each row is expected to hold messagethread.user. The user summary is parsed from
            // there, while the whole row object is what gets saved.
            JSONObject messagethread = rowObj.getJSONObject("messagethread");
            JSONObject user = messagethread.getJSONObject("user");
            fragment.currentUser = JsonModelParser.parseUserSummary(user);
            ChatManager.getInstance().saveThreadAsync(rowObj);
        }
        return result;
    }
}
