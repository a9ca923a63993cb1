/*
 * Rx map step for the verify-phone screen that returns the received JSON unchanged, so the
 * downstream subscriber sees the reply exactly as it was parsed.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class VerifyPhonePassThroughMapper implements Func1<com.alibaba.fastjson.JSONObject, com.alibaba.fastjson.JSONObject> {
    final VerfiyPhone phone;

    VerifyPhonePassThroughMapper(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public com.alibaba.fastjson.JSONObject call(final com.alibaba.fastjson.JSONObject success) {
        return success;
    }
}
