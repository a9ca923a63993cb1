// Stand-in for ShareSDK's Platform: a sign-in service that hands a user made from the platform name back through the listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() { return db; }

    public boolean isClientValid() { return true; }

    public boolean isValid() { return db.getToken() != null; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    public void removeAccount() { db.clear(); }

    /** Signs in and hands the platform's user to the registered listener. */
    public void showUser(String account) {
        db.signIn();
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** What is shared, by field name (title, text, url...). */
    public static class ShareParams extends HashMap<String, Object> {
    }
}
