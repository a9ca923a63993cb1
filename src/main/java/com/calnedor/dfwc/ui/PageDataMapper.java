/*
 * Rx map step for the dynamics request: it reads the response code and, only when the code is 200,
 * lets the page parse the posts before returning the code.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class PageDataMapper implements Func1 {
    final UserHomePageNew page;

    PageDataMapper(UserHomePageNew pg) {
        this.page = pg;
    }

    @Override
    public Object call(Object t) {
        return mapResponse((com.alibaba.fastjson.JSONObject) t);
    }

    public Integer mapResponse(com.alibaba.fastjson.JSONObject response) {
        int code = response.getIntValue("code");
        if (code == 200)
            page.parseDynamics(response);
        return code;
    }
}
