// Stand-in for ShareSDK's entry point: one Platform per name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    /**
     * Empty in this stub, unlike ShareSDK, whose initSDK sets the SDK up.
     */
    public static void initSDK(Context context) { }

    public static void stopSDK(Context context) { }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
