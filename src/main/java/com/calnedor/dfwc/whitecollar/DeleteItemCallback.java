/*
 * Drops the reported photo path from the activity's selectedImages, then calls refreshPhotoGrid so
 * the grid follows the list. An absent path leaves the list unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.PhotoGridAdapter;

class DeleteItemCallback implements PhotoGridAdapter.OnPhotoSelectListener {
    final AddDynamicActivity activity;


    DeleteItemCallback(AddDynamicActivity activity) {
        this.activity = activity;
    }

    //路径
    @Override
    public void onPhotoSelected(String photoPath) {
        activity.selectedImages.remove(photoPath);
        activity.refreshPhotoGrid();
    }
}
