package com.calnedor.dfwc.init;

import android.app.Application;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * 模块初始化入口，除 configureOkHttp 外各方法当前均为空实现
 */
public class ModuleInitializer {

    /**
     * Every initializer here but configureOkHttp returns without doing anything, so call order and
     * repeated calls have no effect.
     */
    public static void initBaseLibs(Application application) {
    }

    /**
     * With the setting dfwc.server, every call goes to that server, its host looked up by the
     * system rather than by HTTPDNS.
     */
    public static void configureOkHttp(OkHttpClient.Builder builder) {
        if (ServerRedirect.server() != null) {
            builder.addInterceptor(new ServerRedirect()).dns(Dns.SYSTEM);
        }
    }

    public static void initLogger(Application application) {
    }

    public static void initAnalytics(Application application) {
    }

    public static void initPush(Application application) {
    }

    public static void initShare(Application application) {
    }
}
