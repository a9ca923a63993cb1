/*
 * Builds a two-item AlertDialog whose taps go through PhotoSourceClickListener to the listener set
 * here.
 */
package com.calnedor.dfwc.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks where a picture comes from: "拍照" (the camera) or "从相册选择" (the gallery).
 */
public class PhotoDialog extends DialogFragment {
    /**
     * Package-private so the click listener can read it when an item is tapped, which means
     * setting it after the dialog is built still takes effect.
     */
    OnPhotoSourceListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new PhotoSourceClickListener(this))
                .create();
    }

    public void setListener(OnPhotoSourceListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoSourceListener {
        void onTakePhoto();

        void onPickPhoto();
    }
}
