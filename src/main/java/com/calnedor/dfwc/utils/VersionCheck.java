/*
 * Checks a fixed server endpoint for a newer app build and offers the download. check keeps the
 * context in the static mContext and fetches the endpoint with HttpUtils.getMethod in a background
 * AsyncTask. It then parses the reply as JSON in onPostExecute. When "state" is true and "ver" is
 * above getVersionCode, showDialog asks the user and passes the "down" URL to
 * DownloadAPK.download. isToast decides whether failures are shown: a null reply shows
 * network_exception, and a false "state" shows the server's "message". Because mContext and task
 * are static, each call replaces what the previous call stored.
 */
package com.calnedor.dfwc.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.R;
import com.telribex.utils.LogUtils;

import java.util.concurrent.Executors;

public class VersionCheck {
	private static final String TAG = "VersionCheck";
	private static AsyncTask<String, Integer, Object> task;
	private static Context mContext;

	@SuppressLint("NewApi")
	public static void check(Context context, final boolean isToast) {
		mContext = context;
		// The task takes no input; doInBackground returns whatever getMethod yields, and a null
		// result is reported below as a network exception.
		task = new AsyncTask<String, Integer, Object>() {
			@Override
			protected Object doInBackground(String... params) {
				HttpUtils hu = new HttpUtils();
				Object obj = hu.getMethod("https://www.appserver.example/app/home/ver.asp", null, null);
				return obj;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result == null) {
					if (isToast) {
						Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
					}
				} else {
					LogUtils.v(TAG, "version check = " + result.toString());
					JSONObject obj = JSON.parseObject(result.toString());
					// The JSON is expected to hold "state", "ver", "down" and "message";
					// getBooleanValue and getIntValue give false and 0 when a key is absent.
					if (obj.getBooleanValue("state")) {
						int ver = obj.getIntValue("ver");
						// Example: installed versionCode 5 and server ver 6 opens the dialog; ver
						// 5 or lower does nothing, with no toast even when isToast is set.
						if (ver > getVersionCode(mContext)) {
							final String url = obj.getString("down");
							showDialog(url);
						}
					} else if (isToast) {
						Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		// Below API 11 plain execute() is used; from 11 on the task runs on a new cached thread
		// pool rather than the default serial executor, so it does not queue behind other
		// AsyncTasks.
		if (Build.VERSION.SDK_INT < 11) {
			task.execute();
		} else {
			task.executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup throws, so any positive server "ver" then counts as
		// newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	private static void showDialog(final String url) {
		// Only the positive button acts, passing mContext and the url from the reply to
		// DownloadAPK.download; the negative button has a null listener and only closes the
		// dialog.
		AlertDialog alert = new AlertDialog.Builder(mContext).setTitle("版本更新").setMessage("有最新的软件包哦，亲快下载吧~")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DownloadAPK.download(mContext, url);
					}
				}).setNegativeButton("暂不更新", null).create();
		alert.show();
	}
}
