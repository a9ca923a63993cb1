/*
 * Reads its mode, limit, camera and crop options from the starting intent and loads the media
 * store's image paths into images. ImageGridAdapter draws those images against selectedPaths. The
 * package-level methods are left open for the listener classes that are handed this activity. The
 * viewer and preview screens report back under REQUEST_VIEW with their edited list in
 * default_result. The camera reports back under REQUEST_CAMERA, with the photo written to
 * cameraFile, and the results built here leave through finishWith.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.model.ImageItem;
import me.nereo.multi_image_selector.utils.ToastUtil;

/**
 * 图片选择: a grid of the device's images. In multi mode a tap checks an image (up to the count),
 * a long tap shows it large, and done returns the checked paths as EXTRA_RESULT. In the other
 * modes a tap returns that one image, cropped when the caller gives crop_image_path.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    /**
     * Keys of the starting intent. EXTRA_RESULT carries the returned list of paths.
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * Any other mode value, including the default of 0, means a single pick.
     */
    public static final int MODE_MULTI = 1;

    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_VIEW = 2;

    /**
     * Read once from the intent in onCreate.
     */
    int mode;
    int maxCount;
    boolean showCamera;
    private int cropWidth;
    private int cropHeight;
    private String cropPath;
    /**
     * Target file of the current camera request. It is saved in onSaveInstanceState so it can be
     * read back if the activity is recreated while the camera app runs.
     */
    private File cameraFile;
    ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    ArrayList<String> selectedPaths = new ArrayList<String>();
    ImageGridAdapter adapter;
    private TextView numPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Restores the camera target before onActivityResult can need it.
        if (savedInstanceState != null) {
            String cameraPath = savedInstanceState.getString("camera_file");
            if (cameraPath != null) {
                cameraFile = new File(cameraPath);
            }
        }

        Intent intent = getIntent();
        // Defaults when an extra is missing: mode 0 (single), at most 1 image, no camera cell, and
        // no crop because cropPath is null.
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, 0);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 1);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        cropWidth = intent.getIntExtra("crop_image_w", 0);
        cropHeight = intent.getIntExtra("crop_image_h", 0);
        cropPath = intent.getStringExtra("crop_image_path");
        // Paths passed in start out selected, even if no such image is found on the device.
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selected != null) {
            selectedPaths.addAll(selected);
        }
        // images must be filled before the adapter is created, because getCount reads it directly.
        loadImages();

        numPhoto = (TextView) findViewById(R.id.numPhoto);
        GridView grid = (GridView) findViewById(R.id.grid);
        adapter = new ImageGridAdapter(this);
        grid.setAdapter(adapter);
        // One listener object handles both taps and long taps.
        SelectorItemClickListener itemListener = new SelectorItemClickListener(this);
        grid.setOnItemClickListener(itemListener);
        grid.setOnItemLongClickListener(itemListener);

        SelectorClickListener clickListener = new SelectorClickListener(this);
        findViewById(R.id.backarea).setOnClickListener(clickListener);
        findViewById(R.id.preview).setOnClickListener(clickListener);
        findViewById(R.id.doneArea).setOnClickListener(clickListener);
        // Preview and done are reachable only in multi mode.
        findViewById(R.id.bottomBar).setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        // numPhoto is found before this call because updateDoneButton writes to it.
        updateDoneButton();
    }

    /**
     * The media store's images, newest first.
     */
    private void loadImages() {
        // Only the file path column is read, newest first by date added.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty and the grid blank.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so every ImageItem has a non-empty path.
                if (path != null && path.length() > 0) {
                    images.add(new ImageItem(path));
                }
            }
        } finally {
            // The cursor is closed even if building an item throws.
            cursor.close();
        }
    }

    final void toggle(int index) {
        // Deselects an image that is already chosen; otherwise adds it only below the limit. With
        // maxCount 9 and 9 chosen, a tenth tap shows the toast and returns without refreshing.
        String path = images.get(index).path;
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxCount) {
            ToastUtil.show(this, "最多只能选择" + maxCount + "张照片");
            return;
        } else {
            selectedPaths.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    final void updateDoneButton() {
        // The count is hidden at 0, and 3 selections show "3".
        int count = selectedPaths.size();
        numPhoto.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        numPhoto.setText(count == 0 ? "" : "" + count);
    }

    /**
     * Shows the images large from index on, with their checks (ViewPagerActivity).
     */
    final void viewImage(int index) {
        // Sends the whole list, the tapped item, the selection, the mode and the limit. The edited
        // selection comes back through REQUEST_VIEW.
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("curimage", images.get(index));
        intent.putStringArrayListExtra("default_result", selectedPaths);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SELECT_COUNT, maxCount);
        startActivityForResult(intent, REQUEST_VIEW);
    }

    final void preview() {
        // There is nothing to preview without a selection.
        if (selectedPaths.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putStringArrayListExtra("default_result", selectedPaths);
        startActivityForResult(intent, REQUEST_VIEW);
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app can take the picture, so a toast is shown and no file is created.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.a6, Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is remembered before the camera starts so the result handler can find the
        // photo.
        cameraFile = me.nereo.multi_image_selector.utils.CameraFiles.createCameraFile(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In multi mode the photo is appended after the current selection, so 2 chosen plus a new
        // photo returns 3 paths. In the other modes the photo is returned alone.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            me.nereo.multi_image_selector.utils.CameraFiles.addToMediaStore(this, cameraFile.getPath());
            ArrayList<String> paths = new ArrayList<String>();
            if (mode == MODE_MULTI) {
                paths.addAll(selectedPaths);
            }
            paths.add(cameraFile.getPath());
            finishWith(paths);
        } else if (requestCode == REQUEST_VIEW && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("default_result");
            if (paths == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                finishWith(paths);
            } else {
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                adapter.notifyDataSetChanged();
                updateDoneButton();
            }
        }
    }

    final void finishWith(ArrayList<String> paths) {
        // Cropping happens only when the caller gave crop_image_path and exactly one path is
        // returned.
        if (cropPath != null && paths.size() == 1) {
            paths.set(0, crop(paths.get(0), cropWidth, cropHeight, cropPath));
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The middle of the image at the width:height ratio, scaled to width x height and saved as a
     * JPEG in dir. The original path is kept when the image can't be read or the file written.
     */
    static String crop(String path, int width, int height, String dir) {
        // An undecodable file or a non-positive size keeps the original path.
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null || width <= 0 || height <= 0) {
            return path;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // For a 4000x3000 source and a 300x300 target, 4000*300 is more than 3000*300, so the
        // source is cut on its width to 3000 columns, from 500 to 3500, across the full height.
        Rect from = w * height > h * width
                ? new Rect((w - h * width / height) / 2, 0, (w + h * width / height) / 2, h)
                : new Rect(0, (h - w * height / width) / 2, w, (h + w * height / width) / 2);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, from, new Rect(0, 0, width, height), null);
        File folder = new File(dir);
        // The current time in the name makes each crop a new file.
        File file = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = null;
        try {
            // The folder is created if needed, and failing to create it keeps the original path.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return path;
            }
            os = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getPath();
        } catch (IOException e) {
            return path;
        } finally {
            // The stream is closed on every path out of the method, and an error on close is
            // ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
