package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calnedor.dfwc.utils.AsyncTaskUtils;

/**
 * Answer of userInfo/userIsRegister for the account typed on the registration screen: code 200
 * (not registered yet) goes on to the profile step with the account and password, 10001 says the
 * account is taken, no answer is a network error.
 */
class RegisterCheckListener implements AsyncTaskUtils.IAsyncTask {
	final Register register;
	final String account;
	final String password;

	RegisterCheckListener(Register register, String account, String password) {
		this.register = register;
		this.account = account;
		this.password = password;
	}

	@Override
	public int dataReturn(Object result, int requestCode) {
		if (result == null) {
			return -1;
		}
		return JSON.parseObject(result.toString()).getIntValue("code");
	}

	@Override
	public void taskCompleted(int code, int requestCode) {
		register.loadingDialog.dismiss();
		if (code == 200) {
			Intent intent = new Intent(register, RegisterInfo.class);
			Bundle data = new Bundle();
			data.putString("previous", register.getIntent().getExtras().getString("previous"));
			data.putString("account", account);
			data.putString("password", password);
			intent.putExtras(data);
			register.startActivity(intent);
		} else if (code == 10001) {
			Toast.makeText(register, "该账号已注册", Toast.LENGTH_SHORT).show();
		} else if (code == -1) {
			Toast.makeText(register, R.string.network_exception, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(register, "其他错误", Toast.LENGTH_SHORT).show();
		}
	}
}
