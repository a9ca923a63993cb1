/*
 * Handles taps on the image grid of AddDynamicActivity, reading its gridAdapter and
 * selectedImages. A tap on the add tile opens the image selector. A tap on a picture opens
 * HandlerImageActivity for a result, with the tapped path and the full selection.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.HandlerImageActivity;

/**
 * when clicked the add image item.
 */
class AddDynamicItemClickListener implements AdapterView.OnItemClickListener {

    final AddDynamicActivity activity;

    AddDynamicItemClickListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // View type 0 marks the add tile, and every other type is treated as a picture to preview.
        if (activity.gridAdapter.getItemViewType(position) == 0) {//add image
            activity.openImageSelector();
        } else {//preview
            // The position is used directly as an index into selectedImages, so picture tiles must
            // sit at the same indices as their paths.
            String curImage = activity.selectedImages.get(position);
            Intent currentImg = new Intent(activity.getBaseContext(), HandlerImageActivity.class);
            currentImg.putExtra("curImage", curImage);
            currentImg.putStringArrayListExtra("default_list", activity.selectedImages);
            // The result comes back to the activity under request code 100.
            activity.startActivityForResult(currentImg, 100);
        }
    }
}
