/*
 * Runnable that calls the activity's pull-to-refresh reload when run.
 */
package com.calnedor.dfwc.ui;

class RefreshRunnable implements Runnable {
	final UserHomeActivity activity;

	RefreshRunnable(UserHomeActivity activity){this.activity = activity;}

	@Override
	public void run() {
		activity.refreshFromPull();
	}
}
