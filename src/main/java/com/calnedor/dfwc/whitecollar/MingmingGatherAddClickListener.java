/*
 * Click handler for the add action on MingmingGatherFragment. When DFWCApplication.isLogin is set
 * it starts AddGatherActivity from the fragment's context; otherwise it calls goToLogin.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

class MingmingGatherAddClickListener implements View.OnClickListener {
	final MingmingGatherFragment fragment;

	MingmingGatherAddClickListener(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onClick(View v) {
		if (DFWCApplication.isLogin) {
			Intent intent = new Intent();
			intent.setClass(fragment.context, AddGatherActivity.class);
			fragment.startActivity(intent);
		} else {
			fragment.goToLogin();
		}
	}
}
