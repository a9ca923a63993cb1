// Stand-in for ShareSDK's OnekeyShare: shares to the chosen platform and reports the result to the callback,
// or, with none set, shows it as a toast as the SDK does; what it was handed goes to the log.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() { }

    public void setNotification(int icon, String title) { }

    public void setTitle(String title) { params.put("title", title); }

    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }

    public void setText(String text) { params.put("text", text); }

    public void setUrl(String url) { params.put("url", url); }

    public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }

    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }

    public void setSite(String site) { params.put("site", site); }

    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) { customizeCallback = callback; }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    /** With no platform chosen there is nothing to share to, so the share is cancelled. */
    public void show(Context context) {
        if (platform == null) {
            Log.i("OnekeyShare", "cancelled, no platform: " + params);
            if (callback != null) {
                callback.onCancel(null, Platform.ACTION_SHARE);
            } else {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Platform target = ShareSDK.getPlatform(platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        Log.i("OnekeyShare", "shared to " + platform + ": " + params);
        if (callback != null) {
            callback.onComplete(target, Platform.ACTION_SHARE, new java.util.HashMap<String, Object>());
        } else {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }
}
