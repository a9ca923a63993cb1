package com.calnedor.dfwc.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a photo: 拍照 has the camera write a new file under DFWC/img, hands its path to the
 * listener and returns to the host with request code 2; 相册 opens the gallery, request code 1.
 */
public class HeadIMGDialogFragment extends ChoiceDialogFragment {
    public HeadIMGDialogFragment() {
        super("选择照片", new String[]{"拍照", "相册"}, new int[]{2, 1});
    }

    @Override
    void onChoice(int index) {
        if (index == 0) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String path = dir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            if (dcl != null) {
                dcl.onClick(2, path);
            }
            getActivity().startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(intent, 1);
        }
    }
}
