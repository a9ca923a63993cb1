/*
 * Saves and reads a single device id string under the key "deviceid", in a private preferences
 * file of the same name, always through the application context.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceIdStore {
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("deviceid",
                Context.MODE_PRIVATE);
		// Returns an empty string when no id has been saved yet.
		return preferences.getString("deviceid", "");
	}

	public static void saveDeviceId(Context context, String deviceId) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("deviceid",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("deviceid", deviceId);
		// commit writes to disk before returning.
		editor.commit();
	}
}
