/*
 * Maps the response to a resent message to its integer code. On code 200 it first writes the
 * response into the message at position through applyLeaveMessage, so the update is done before
 * the subscriber sees the code.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResendResultMapper implements Func1 {
    final MessageDetail detail;
    final int position;

    ResendResultMapper(MessageDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    @Override
    public Object call(Object o) {
        JSONObject data = (JSONObject) o;
        return parseResendCode(data);
    }

    public Integer parseResendCode(JSONObject data) {
        // A missing code reads as 0, which skips the update and is passed on unchanged.
        int code = data.getIntValue("code");
        if (code == 200) {
            detail.applyLeaveMessage(position, data);
        }
        return code;
    }
}
