/*
 * Keeps the signed-in user's profile in three places: a JSON copy in the private file
 * userdata.bin, a success flag and format version in the "userinfo" preferences, and a parsed copy
 * in a static field. getUserInfo loads the parsed copy lazily with double-checked locking, and
 * saveUserInfo replaces all three. Loading picks the old or the current parser from the stored
 * version, and both load and save set the Crashlytics user name.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserBaseInfoOld;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class UserSessionManager {
	/**
	 * volatile lets the unlocked null check in getUserInfo see a fully built object written under
	 * the lock.
	 */
	private volatile static UserBaseInfo userInfo;

	/**
	 * Returns null whenever DFWCApplication.isLogin is false, even if a profile is cached. A null
	 * load is not remembered, so the next call tries the file again.
	 */
	public static UserBaseInfo getUserInfo(Context context) {
		if (DFWCApplication.isLogin) {
			if (userInfo == null) {
				synchronized (UserSessionManager.class) {
					if (userInfo == null) {
						userInfo = loadUserInfo(context);
					}
				}
				return userInfo;
			} else {
				return userInfo;
			}
		}
		return null;
	}

	/**
	 * Holds the same class lock as the load in getUserInfo. The cache is replaced even when the
	 * file write fails; bInfoSave then records false, so a later process start finds no saved
	 * profile. Version 3 marks the current format.
	 */
	public synchronized static void saveUserInfo(JSONObject userBrief) {
		boolean written = writeUserDataFile(userBrief.toJSONString());
		userInfo = JsonModelParser.parseUserSummary(userBrief);
		Crashlytics.setUserName(userInfo.nickName);
		SharedPreferences.Editor editor = DFWCApplication.getInstance()
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.edit();
		editor.putBoolean("bInfoSave", written);
		editor.putInt("version", 3);
		editor.commit();
	}

	/**
	 * Writes the file only; the cached profile and the preference flags stay as they were.
	 */
	public static void writeUserData(String userBrief) {
		writeUserDataFile(userBrief);
	}

	private static boolean writeUserDataFile(String userBrief) {
		try {
			// Uses the platform default charset, which readUserData also uses when reading.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					DFWCApplication.getInstance().openFileOutput("userdata.bin",
                            Context.MODE_PRIVATE));
			try {
				outputStreamWriter.write(userBrief);
			} finally {
				outputStreamWriter.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Removes only the file; bInfoSave and the cached profile are untouched, and failures are only
	 * printed.
	 */
	public static void clearUserData() {
        try {
            DFWCApplication.getInstance().deleteFile("userdata.bin");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	}

	private static UserBaseInfo loadUserInfo(Context context) {
		UserBaseInfo loadedUserInfo;
		if (isUserInfoSaved(context)) {
			JSONObject userdata = JSON.parseObject(readUserData(context));
			SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userinfo",
                    Context.MODE_PRIVATE);
			// A missing version reads as 1, so data saved before versions were recorded goes
			// through the old parser and is converted.
			if (preferences.getInt("version", 1) == 1) {
				UserBaseInfoOld userBaseInfoOld = JsonModelParser.parseUserBrief(userdata);
				loadedUserInfo = new UserBaseInfo();
				loadedUserInfo.updateFrom(userBaseInfoOld);
			} else {
				loadedUserInfo = JsonModelParser.parseUserSummary(userdata);
			}
			Crashlytics.setUserName(loadedUserInfo.nickName);
		} else {
			loadedUserInfo = null;
		}
		return loadedUserInfo;
	}

	public static boolean isUserInfoSaved(Context context) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
		boolean isSaved = preferences.getBoolean("bInfoSave", false);
		return isSaved;
	}

	private static String readUserData(Context context) {
		String ret = "";
		try {
			InputStream inputStream = context.openFileInput("userdata.bin");

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);

				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				try {
					// readLine drops line breaks, so a multi-line file is joined into one string;
					// a missing or unreadable file is logged and yields an empty string.
					while ((receiveString = bufferedReader.readLine()) != null) {
						stringBuilder.append(receiveString);
					}
				} finally {
					inputStream.close();
				}
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
		}

		return ret;
	}
}
