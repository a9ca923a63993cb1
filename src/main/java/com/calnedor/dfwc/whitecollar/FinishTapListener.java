/*
 * A tap on a PhotoView closes the picture activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class FinishTapListener implements PhotoViewAttacher.OnViewTapListener {

    /**
     * The adapter only serves as the way to reach the activity.
     */
    final PictureViewPagerAcitivity.PictureAdapter holder;

    FinishTapListener(PictureViewPagerAcitivity.PictureAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        holder.activity.finish();
    }
}
