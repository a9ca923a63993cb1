/*
 * Reports a tap on the third photo of a three-photo row as index rowIndex * 3 + 2; for example,
 * row 2 gives photo 8, the last of that row.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PhotoThirdClickListener implements View.OnClickListener{
    final UserHomePageAdapter.PhotoViewHolder holder;

    PhotoThirdClickListener(UserHomePageAdapter.PhotoViewHolder holder){
        this.holder = holder;
    }

    public void onClick(View  view) {
        if (this.holder.photoListener != null)
            this.holder.photoListener.onPhotoClick(this.holder.rowIndex * 3 + 2);
    }
}
