package com.calnedor.dfwc;

/**
 * Shows the registration screen's loading dialog while its account check runs.
 */
class RegisterUiRunnable implements Runnable {
	final Register register;

	RegisterUiRunnable(Register register) {
		this.register = register;
	}

	@Override
	public void run() {
		register.loadingDialog.show(register.getSupportFragmentManager(), "loading");
	}
}
