/*
 * Writes JPEG copies of images, rotated per EXIF and downsampled to a pixel budget, and asks the
 * media scanner to index files. compressImageFile drives the flow: readExifRotation first, then
 * rotateBitmap and saveBitmap when needed, then decodeSampledBitmap. The sampling factor comes
 * from computeSampleSize and is rounded by calculateInSampleSize.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Replaces any file at pathName. Returns true once compress, flush and close finish without an
	 * IOException.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String pathName, int quality) {
		boolean success = false;
		File file = new File(pathName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
			outStream.flush();
			outStream.close();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.closeQuietly(outStream);
		}
		return success;
	}

	/**
	 * Only the three plain rotations map to degrees. Mirrored orientations, a missing tag or a
	 * read error give 0.
	 */
	public static int readExifRotation(String path) {
		int rotation = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rotation;
	}

	/**
	 * Returns a new filtered bitmap; for 90 or 270 the width and height swap.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Names ending in .png skip the EXIF read. Without rotation, a null decode writes nothing and
	 * returns false. With rotation, the full image is turned and saved at quality 100, so the
	 * sampled decode reads upright pixels from newPath. If that decode returns null, the rotated
	 * file stays and true is returned.
	 */
	public static boolean compressImageFile(String pathName, int width,
			int height, String newPath, int quality) {
		boolean success = false;
		
		int rotation = 0;
		if (!pathName.endsWith(".png")) {
			rotation = ImageUtils.readExifRotation(pathName);
		}
		if (rotation == 0) {
			Bitmap bitmap = decodeSampledBitmap(pathName, width, height);
			if (bitmap != null) {
				success = saveBitmap(bitmap, newPath, quality);
			}
		} else {
			Bitmap srcBitmap = BitmapFactory.decodeFile(pathName);
			Bitmap rotatedBitmap = rotateBitmap(rotation, srcBitmap);
			saveBitmap(rotatedBitmap, newPath, 100);
			Bitmap bitmap = decodeSampledBitmap(newPath, width, height);
			if (bitmap != null) {
				success = saveBitmap(bitmap, newPath, quality);
			} else {
				success = true;
			}
		}
		return success;
	}

	/**
	 * 按照面积（width * height）计算缩放比例并解码图片
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int width,
			int height) {
		Bitmap image = null;
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 设置只取边界值的部分，不进行图形解码，这样处理速度很快
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, newOpts);
		// 图形的高度
		int outHeight = newOpts.outHeight;
		// 图形的宽度
		int outWidth = newOpts.outWidth;

		System.out.println("outHeight " + outHeight + "  outWidth " + outWidth);

		// 按照面积开始计算图形的缩放比例
		int inSampleSize = calculateInSampleSize(newOpts, -1, width * height);
		// For example, 4000x3000 with an 800x600 target gives ceil(sqrt(12,000,000 / 480,000)) =
		// 5, rounded to 8, which decodes about 500x375.
		newOpts.inSampleSize = inSampleSize;

		// A JPEG-named file that needs sample size 1 is not decoded, so null is returned.
		if ((inSampleSize == 1) && (pathName.endsWith(".jpeg") || pathName.endsWith(".jpg")
				|| pathName.endsWith(".jpe"))) {

		} else {
			newOpts.inJustDecodeBounds = false;
			newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			try {
				image = BitmapFactory.decodeFile(pathName, newOpts);
			} catch (Exception e) {
				image = null;
			}
		}

		return image;
	}

	/**
	 * Factors up to 8 round up to a power of two (5 becomes 8). Larger ones round up to a multiple
	 * of 8 (10 becomes 16).
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * The pixel budget sets the smallest factor, ceil(sqrt(w*h / maxNumOfPixels)). minSideLength
	 * sets the largest factor that keeps both sides at least that long. A value of -1 disables
	 * either limit. When they conflict the budget wins; with neither limit the result is 1.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// w * h * 1/x = maxNumOfPixels  x = w * h / maxNumOfPixels
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	
	/**
	 * Indexes the file through both the scan broadcast and MediaScannerConnection with type
	 * image/jpeg. Returns true at once without waiting for the scan.
	 */
	public static boolean scanMediaFile(final Context c, final File f) {
		Uri contentUri = Uri.fromFile(f);
		c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
		MediaScannerConnection.scanFile(c.getApplicationContext(), new String[] {
			f.getAbsolutePath()
		}, new String[] {
			"image/jpeg"
		},
			new MediaScanListener());
		return true;
	}
}
