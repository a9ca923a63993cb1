/*
 * Rx Func1 that reduces a server JSON reply to its integer code field, boxed as an Integer.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResetPasswordTwoCodeMapper implements Func1{

    final ResetPasswordTwo pass;

    ResetPasswordTwoCodeMapper(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public Object call(Object o) {
        return parseCode((JSONObject)o);
    }

    public Integer parseCode(JSONObject jsonObject){
        // fastjson's getIntValue gives 0 when code is missing, so a reply without a code maps to
        // 0, not null.
        int code = jsonObject.getIntValue("code");
        return code;
    }

}
