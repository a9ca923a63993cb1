/*
 * Click handler that forwards every tap to the activity's openCityPicker, with no isSelf check of
 * its own.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

//地区
class CityClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	CityClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCityPicker();
	}
}
