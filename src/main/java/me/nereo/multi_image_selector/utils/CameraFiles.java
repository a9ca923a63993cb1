package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * File helper of the picker: a new file for a camera shot, and telling the media store about it.
 */
public class CameraFiles {

    /**
     * A new JPEG file in the public pictures folder, or in the app's cache when that folder can't
     * be made.
     */
    public static File createCameraFile(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Asks the media scanner to add the file, so the shot shows among the device's images.
     */
    public static void addToMediaStore(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
