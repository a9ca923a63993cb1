/*
 * Implemented by DaggerAppComponent, which injects a ChatManager's members and returns its single
 * OkHttpClient.
 */
package com.calnedor.dfwc;

import android.content.Context;

import com.calnedor.dfwc.sync.ChatManager;

import okhttp3.OkHttpClient;

public interface AppComponentInterface {
    void initialize(Context context);
    void addListener(ChatManager chatManager);
    OkHttpClient getHttpClient();
}
