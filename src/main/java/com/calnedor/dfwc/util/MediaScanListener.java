/*
 * Media scanner client whose connection and completion callbacks do nothing.
 */
package com.calnedor.dfwc.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

	@Override
	public void onMediaScannerConnected() {

	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
