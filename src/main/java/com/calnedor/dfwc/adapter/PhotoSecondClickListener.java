/*
 * Reports a tap on the second photo of a three-photo row as index rowIndex * 3 + 1; for example,
 * row 2 gives photo 7.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PhotoSecondClickListener implements View.OnClickListener{
    final UserHomePageAdapter.PhotoViewHolder holder;

    PhotoSecondClickListener(UserHomePageAdapter.PhotoViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view){
        if(this.holder.photoListener!=null)
            this.holder.photoListener.onPhotoClick(this.holder.rowIndex * 3 +1);
    }
}
