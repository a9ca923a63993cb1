package com.calnedor.dfwc;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.calnedor.dfwc.dialog.PhotoDialog;

import java.io.File;

/**
 * Opens the camera (request 2), writing to a new file whose path RegisterInfo keeps in avatarPath,
 * or the gallery (request 1); RegisterInfo crops either result.
 */
class AvatarSourceListener implements PhotoDialog.OnPhotoSourceListener {
	final RegisterInfo registerInfo;

	AvatarSourceListener(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	public void onTakePhoto() {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/" + System.currentTimeMillis() + ".jpg");
		file.getParentFile().mkdirs();
		registerInfo.avatarPath = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		registerInfo.startActivityForResult(intent, 2);
	}

	@Override
	public void onPickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		registerInfo.startActivityForResult(intent, 1);
	}
}
