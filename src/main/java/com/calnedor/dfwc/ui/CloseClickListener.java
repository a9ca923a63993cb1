/*
 * Click handler that closes the page by calling finish on it, whichever view was clicked.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	//region Properties
	final UserHomePageNew page;
	//endregion

	//region Initialize
	CloseClickListener(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public void onClick(View v) {
		page.finish();
	}
}
