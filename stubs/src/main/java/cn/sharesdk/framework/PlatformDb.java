// Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform, made from its name.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    private String userId;
    private String token;
    private long expiresTime;

    PlatformDb(String platformName) { this.platformName = platformName; }

    void signIn() {
        userId = platformName.toLowerCase() + "_user";
        token = platformName.toLowerCase() + "_" + Long.toHexString(System.currentTimeMillis());
        expiresTime = System.currentTimeMillis() + getExpiresIn() * 1000L;
    }

    void clear() {
        userId = null;
        token = null;
        expiresTime = 0;
    }

    public String getPlatformNname() { return platformName; }

    public int getPlatformVersion() { return 1; }

    public String getUserId() { return userId; }

    public String getUserName() { return userId == null ? null : platformName + " user"; }

    public String getUserIcon() { return userId == null ? null : platformName.toLowerCase() + "_icon.png"; }

    public String getUserGender() { return userId == null ? null : "m"; }

    public String getToken() { return token; }

    /**
     * Fixed at 7200 seconds in this stub, whereas ShareSDK returns the expiry saved with the
     * platform's authorization.
     */
    public long getExpiresIn() { return 7200; }

    public long getExpiresTime() { return expiresTime; }
}
