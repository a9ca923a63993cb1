/*
 * Runs in two steps. doInBackground, off the main thread, derives the platform type and device id
 * and waits for the updateProfile reply. onPostExecute, on the main thread, closes the progress
 * dialog and turns the reply code into a screen change or a toast. A null result stands for any
 * failure of the request.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.util.PlatformNames;

/**
 * Registers the third-party account RegisterInfo was opened for (userInfo/thirdRegisterUser) with
 * the filled-in profile and the uploaded avatar, then goes on to the login screen.
 */
class SubmitInfoTask extends AsyncTask<String, Void, JSONObject> {
	final RegisterInfo registerInfo;
	final String city;
	final String nickname;
	final String birthday;

	/**
	 * city, nickname and birthday are taken as given; gender, job and avatar name are read from
	 * registerInfo when the task runs.
	 */
	SubmitInfoTask(RegisterInfo registerInfo, String city, String nickname, String birthday) {
		this.registerInfo = registerInfo;
		this.city = city;
		this.nickname = nickname;
		this.birthday = birthday;
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		Bundle extras = registerInfo.extras;
		// The platform name Login passes ("QQ", "SinaWeibo", "Wechat") as its type 1, 2 or 3.
		String type = "0";
		// No match leaves "0"; a name equal to getPlatformName(2) gives "2".
		for (int i = 1; i <= 3; i++) {
			if (PlatformNames.getPlatformName(i).equals(extras.getString("PlatformName"))) {
				type = String.valueOf(i);
			}
		}
		String deviceId = "";
		// Any failure, such as a missing phone permission, leaves deviceId empty, and the request
		// still goes out.
		try {
			TelephonyManager tm = (TelephonyManager) registerInfo.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// genderChoice 1 sends "1" and any other value sends "0". toBlocking().first() blocks
			// this background thread until the first reply, and any exception becomes a null
			// result.
			return HttpMethods.getInstance().updateProfile(registerInfo.genderChoice == 1 ? "1" : "0", nickname, birthday, city,
					String.valueOf(registerInfo.jobChoice), registerInfo.params.get("fileName"), "2", type,
					extras.getString("UserId"), deviceId).toBlocking().first();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		// The state-loss variant avoids the exception that a plain dismiss throws after the
		// activity has saved its state.
		registerInfo.processDialog.dismissAllowingStateLoss();
		if (result == null) {
			Toast.makeText(registerInfo, "网络异常,请检查网络配置", Toast.LENGTH_SHORT).show();
			return;
		}
		String message;
		switch (result.getIntValue("code")) {
			case 200:
				Toast.makeText(registerInfo, "注册成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				Bundle data = new Bundle();
				// Only "previous" is carried on to LoginNew.
				data.putString("previous", registerInfo.extras.getString("previous"));
				intent.putExtras(data);
				intent.setClass(registerInfo, LoginNew.class);
				registerInfo.startActivity(intent);
				registerInfo.finish();
				return;
			case 10006:
				message = "非法请求";
				break;
			case 10010:
				message = "您输入的昵称已被使用";
				break;
			case 10016:
				message = "您输入的生日超出年龄限制范围";
				break;
			case 10018:
				message = "您输入的资料存在不合法";
				break;
			case 10041:
				// As the current registration does: an account already bound closes the screen.
				registerInfo.finish();
				return;
			default:
				message = "其他错误";
				break;
		}
		Toast.makeText(registerInfo, message, Toast.LENGTH_SHORT).show();
	}
}
