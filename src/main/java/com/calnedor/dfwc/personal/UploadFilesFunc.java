/*
 * Turns an upload response into the next request. It joins the returned file names and sends them
 * through leaveMessage with the stored user id, chat id and token.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;

import rx.Observable;
import rx.functions.Func1;

class UploadFilesFunc implements Func1 {
    final MessageDetail detail;
    final long userId;
    final long chatId;
    final String token;

    UploadFilesFunc(MessageDetail detail, long userId, long chatId, String token) {
        this.detail = detail;
        this.userId = userId;
        this.chatId = chatId;
        this.token = token;
    }

    @Override
    public Object call(Object o) {
        JSONObject data = (JSONObject) o;
        return uploadFiles(data);
    }

    /**
     * Returns an Observable, so the caller chains it as the following request instead of receiving
     * a value.
     */
    public Observable<JSONObject> uploadFiles(JSONObject data) {
        //上传留言
        JSONArray fileNames = data.getJSONArray("fileNames");
        int size = fileNames.size();
        StringBuilder filepaths = new StringBuilder();
        // Names are joined with commas and no trailing comma. For example, ["a.jpg","b.jpg"] gives
        // "a.jpg,b.jpg", and an empty array gives an empty string.
        for (int i = 0; i < size; i++) {
            String fileName = fileNames.getString(i);
            filepaths.append(fileName);
            if (i < size - 1) {
                filepaths.append(",");
            }
        }
        return HttpMethods.getInstance().leaveMessage(userId, chatId, token, filepaths.toString());
    }
}
