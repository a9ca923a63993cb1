package com.calnedor.dfwc.init;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * 模块初始化入口，各方法当前均为空实现
 */
public class ModuleInitializer {

    /**
     * Every initializer here returns without doing anything, so call order and repeated calls have
     * no effect.
     */
    public static void initBaseLibs(Application application) {
    }

    public static void configureOkHttp(OkHttpClient.Builder builder) {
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
