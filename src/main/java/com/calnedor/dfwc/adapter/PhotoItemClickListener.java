/*
 * Reports the path of a clicked photo cell to the adapter's photo-select listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    PhotoItemClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the cell's container, so the holder comes from its parent's tag.
        // adapter.listener is called without a null check, so it must be set before any photo is
        // clicked.
        PhotoGridAdapter.PhotoViewHolder holder = (PhotoGridAdapter.PhotoViewHolder) ((View) v.getParent()).getTag();
        adapter.listener.onPhotoSelected(holder.path);
    }

}
