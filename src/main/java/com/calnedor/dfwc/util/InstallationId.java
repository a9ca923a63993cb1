/*
 * Provides a per-install identifier that is cached in a static field after the first call. A value
 * already in DeviceIdStore wins. Otherwise an INSTALLATION file is read, on external storage when
 * mounted or else in the app's files directory. If that file is absent, a new random UUID is made,
 * stored, and written to the file on a background InstallationWriter thread.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
	/**
	 * Read by InstallationWriter, so it is set before that thread starts.
	 */
	static String installationId = null;// 安装编号

	/**
	 * Synchronized so concurrent first calls build one identifier. Failures while locating or
	 * reading the file are logged to Crashlytics and rethrown as RuntimeException.
	 */
	public synchronized static String getInstallationId(Context context) {
		if (installationId == null) {
			String deviceId = DeviceIdStore.getDeviceId(context);
			if (!TextUtils.isEmpty(deviceId)) {
				installationId = deviceId;
				return installationId;
			}

			File installation = null;
			try {
				if (isExternalStorageMounted()) {
					String appDir = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + "exampleapp";
					String installationDir = appDir + File.separator
							+ "installation";

					File file = new File(installationDir);
					file.mkdirs();
					installation = new File(file, "INSTALLATION");
				} else {
					installation = new File(context.getFilesDir(),
							"INSTALLATION");
				}
			} catch (Exception e) {
				Crashlytics.log(e.toString());
				Crashlytics.logException(e);
				throw new RuntimeException(e);
			}

			if (!installation.exists()) {
				installationId = generateUuid();
				DeviceIdStore.saveDeviceId(context, installationId);
				String installationPath = installation.getAbsolutePath();
				new Thread(new InstallationWriter(installationPath)).start();
			} else {
				try {
					installationId = readFile(installation);
					DeviceIdStore.saveDeviceId(context, installationId);
				} catch (Exception e) {
					Crashlytics.log(e.toString());
					Crashlytics.logException(e);
					throw new RuntimeException(e);
				}
			}
		}
		return installationId;
	}

	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the whole file as text in the platform default charset.
	 */
	private static String readFile(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");
		try {
			byte[] bytes = new byte[(int) f.length()];
			f.readFully(bytes);
			return new String(bytes);
		} finally {
			f.close();
		}
	}

	/**
	 * If createNewFile throws, the parent directory is deleted (which succeeds only when it is
	 * empty), recreated, and the create is retried once.
	 */
	static void writeFile(File file, String str) throws IOException {
		try {
			file.createNewFile();
		} catch (Exception e) {
			file.getParentFile().delete();
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(str.getBytes());
		} finally {
			out.close();
		}
	}

	private static String generateUuid() {
		return UUID.randomUUID().toString();
	}
}
