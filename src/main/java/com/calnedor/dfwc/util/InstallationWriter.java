/*
 * Writes the current InstallationId.installationId to the given path. Failures are logged to
 * Crashlytics and rethrown on this worker thread.
 */
package com.calnedor.dfwc.util;

import com.crashlytics.android.Crashlytics;

import java.io.File;

final class InstallationWriter implements Runnable {
	final String path;

	InstallationWriter(String path) {
		this.path = path;
	}

	@Override
	public void run() {
		try {
			InstallationId.writeFile(new File(path),
					InstallationId.installationId);
		} catch (Exception e) {
			Crashlytics.log(e.toString());
			Crashlytics.logException(e);
			throw new RuntimeException(e);
		}
	}
}
