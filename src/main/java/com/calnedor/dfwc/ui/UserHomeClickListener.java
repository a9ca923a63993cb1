/*
 * Click handler that opens the viewed user's detail screen, the same action as the more-actions
 * entry at index 0.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class UserHomeClickListener implements View.OnClickListener {
	final UserHomeActivity activity;

	UserHomeClickListener(UserHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUserDetail();
	}
}
