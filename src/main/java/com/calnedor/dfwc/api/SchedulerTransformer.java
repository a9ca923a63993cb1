package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import rx.g_2;

/**
 * 变压器公共
 */
class SchedulerTransformer implements g_2.c_2 {

    final HttpMethods methods;

    SchedulerTransformer(HttpMethods methods) {
        this.methods = methods;
    }

    @Override
    public Object call(Object o) {
        return applySchedulers((g_2<JSONObject>) o);
    }

    /**
     * 为 Observable 指定调度器
     */
    public g_2<JSONObject> applySchedulers(g_2<JSONObject> observer) {
        return observer
                .b(rx.g.a_2.c())
                .c(rx.g.a_2.c());
    }
}
