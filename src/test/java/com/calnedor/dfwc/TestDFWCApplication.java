package com.calnedor.dfwc;

import java.lang.reflect.Field;

/**
 * Robolectric makes this application (Test + the manifest's name) for every test. The JVM and the
 * libraries' static state outlive a test, while DFWCApplication.onCreate may set it once per
 * process only: Glide's view tag id, EventBus's default instance and the location stand-in's
 * manager (it keeps the first application's LocationManager) are cleared first.
 */
public class TestDFWCApplication extends DFWCApplication {
    @Override
    public void onCreate() {
        clear(com.bumptech.glide.request.target.ViewTarget.class, "tagId", null);
        clear(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", false);
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        clear(com.tencent.a.a.e_2.class, "instance", null);
        super.onCreate();
    }

    /**
     * What a new process would do with the stored login: the statics start empty and
     * DFWCApplication.initUserInfo reads the preferences and the user table again.
     */
    static void restartProcess() throws Exception {
        DFWCApplication.isLogin = false;
        DFWCApplication.userNo = 0;
        com.calnedor.dfwc.api.ApiConfig.accessToken = com.calnedor.dfwc.api.ApiConfig.refreshToken = null;
        com.calnedor.dfwc.api.ApiConfig.hmacKey = null;
        clear(com.bumptech.glide.request.target.ViewTarget.class, "tagId", null);
        clear(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", false);
        java.lang.reflect.Method init = DFWCApplication.class.getDeclaredMethod("initUserInfo");
        init.setAccessible(true);
        init.invoke(DFWCApplication.getInstance());
    }

    private static void clear(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
