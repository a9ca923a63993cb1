/*
 * Removes a photo path reported by the photo grid from the activity's selectedImages, then
 * refreshes the grid. The refresh runs even when the path was not in the list.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.PhotoGridAdapter;

class AddGatherImageRemoveListener implements PhotoGridAdapter.OnPhotoSelectListener {
    final AddGatherActivity activity;

    AddGatherImageRemoveListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String path) {
        activity.selectedImages.remove(path);
        activity.refreshSelectedImages();
    }
}
