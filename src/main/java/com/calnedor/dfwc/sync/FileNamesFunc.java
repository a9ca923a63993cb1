/*
 * Rx step that checks a file-upload response and turns its file names into a send-message request.
 * A code other than 200 throws RequestException carrying that code. Otherwise the fileNames array
 * is joined with commas, for example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg" with no trailing
 * comma. The joined names go to service.requestSendMessage along with the user's id, and the
 * Observable it returns is the step's result.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.User;

import rx.Observable;

class FileNamesFunc implements rx.functions.Func1 { final ChatManager service; final User user;
    FileNamesFunc(ChatManager service, User user) { this.service = service; this.user = user; }
    @Override public Object call(Object o) { return requestFileList((JSONObject) o); }
    public Observable<JSONObject> requestFileList(JSONObject response) {
        final int code = response.getIntValue("code");
        if (code != 200) { throw new RequestException(code); }
        final JSONArray fileNames = response.getJSONArray("fileNames");
        final int size = fileNames.size(); final StringBuilder fileNameBuilder = new StringBuilder();
        for (int i = 0; i < size; i ++) { fileNameBuilder.append(fileNames.getString(i));
            // The comma is added only between entries, so the last name is not followed by one.
            if (i < size - 1) { fileNameBuilder.append(","); }
        } return this.service.requestSendMessage(this.user.getUserId(), "", fileNameBuilder.toString());
    }
}
