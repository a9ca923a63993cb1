/*
 * Reports a tap on the first photo of a three-photo row as index rowIndex * 3; for example, row 2
 * gives photo 6.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener{
    final UserHomePageAdapter.PhotoViewHolder holder;
    PhotoClickListener(UserHomePageAdapter.PhotoViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(this.holder.photoListener!= null)
            this.holder.photoListener.onPhotoClick(this.holder.rowIndex * 3);
    }
}
