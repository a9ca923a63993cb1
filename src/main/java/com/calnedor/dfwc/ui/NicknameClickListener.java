/*
 * Click handler that forwards every tap to the activity's openNicknameEditor; it does not check
 * isSelf itself.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

//昵称
class NicknameClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	NicknameClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openNicknameEditor();
	}
}
