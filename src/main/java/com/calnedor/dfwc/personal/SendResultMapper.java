/*
 * Maps the response to a sent message to its integer code. On code 200 it first applies the
 * response to the message at position through applyLeaveMessage, before SendMessageSubscriber
 * receives the code.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class SendResultMapper implements Func1 {
    final MessageDetail detail;
    final int position;

    SendResultMapper(MessageDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    @Override
    public Object call(Object o) {
        JSONObject data = (JSONObject) o;
        return parseSendCode(data);
    }

    public Integer parseSendCode(JSONObject data) {
        // getIntValue gives 0 for a missing code, so no update is applied and 0 reaches the
        // subscriber.
        int code = data.getIntValue("code");
        if (code == 200) {
            detail.applyLeaveMessage(position, data);
        }
        return code;
    }
}
