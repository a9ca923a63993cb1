package com.calnedor.dfwc.config;

/** The app's one configuration object, shared by the screens that ask for it. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
