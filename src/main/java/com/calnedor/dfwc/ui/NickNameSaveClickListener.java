/*
 * Validates the typed nickname when it is saved, then either submits it or hands it back. The
 * checks run in order: non-empty, not starting with - or _, a GBK byte length of the trimmed text
 * from 3 to 30, and finally isValidNickname. The first check that fails shows a tip and stops.
 * When upload is set, the trimmed name is sent through logEvent with a loading indicator;
 * otherwise it is stored on the activity and the screen finishes.
 */
package com.calnedor.dfwc.ui;

import android.text.TextUtils;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

class NickNameSaveClickListener implements View.OnClickListener {
	final NickNameEditActivity activity;

	NickNameSaveClickListener(NickNameEditActivity activity){this.activity = activity;}

	@Override
	public void onClick(View v) {
		String nickname = activity.etNickname.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			activity.showTip("\u8bf7\u8f93\u5165\u6635\u79f0");
		} else if (nickname.startsWith("-") || nickname.startsWith("_")) {
			activity.showTip(" \u6635\u79f0\u7b2c\u4e00\u4e2a\u5b57\u4e0d\u80fd\u4e3a- \u6216_");
		} else {
			int nameLength = 0;
			try {
				// If the encoding is unsupported, nameLength stays 0 and the range check below
				// rejects the name.
				nameLength = TextByteUtils.getGbkLength(nickname.trim());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// In GBK an ASCII character is 1 byte and a Chinese character is 2. For example, three
			// Chinese characters give 6 and pass, while two letters give 2 and fail.
			if (nameLength > 30 || nameLength < 3) {
				activity.showTip("\u6635\u79f0\u957f\u5ea6\u9700\u5728 3~30 \u4e2a\u5b57\u8282\u4e4b\u95f4,1 \u6c49\u5b57=2\u5b57\u8282");
			} else {
				//昵称检测, 可用符号：汉字、字母、数字、-和_
				if (!NickNameEditActivity.isValidNickname(nickname.trim())) {
					activity.showTip("\u6635\u79f0\u53ea\u652f\u6301\u6c49\u5b57\u3001\u5b57\u6bcd\u3001\u6570\u5b57\u3001-\u548c_");
				} else {
					// Both branches use the trimmed text, never the raw input.
					if (activity.upload) {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("nickName", nickname.trim());
						activity.showLoading();
						activity.logEvent(DFWCApplication.userNo, params);
					} else {
						activity.nickname = nickname.trim();
						activity.finish();
					}
				}
			}
		}
	}
}
