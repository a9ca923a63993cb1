/*
 * Glide listener for one pager position. Both outcomes clear loadingFlags there and call
 * updateButtons.
 */
package com.calnedor.dfwc.whitecollar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PhotoLoadErrorListener implements RequestListener<String, GlideDrawable> {
    final PictureViewPagerAcitivity activity;
    final int position;

    PhotoLoadErrorListener(PictureViewPagerAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Logs the exception and returns true, which tells Glide the failure is handled, so Glide
        // does not apply its own error handling to the target.
        activity.updateButtons(position);
        activity.loadingFlags.set(position, 0);
        com.orhanobut.logger.Logger.e(e.toString());
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // loadStates 1 is the state that SaveImageListener maps to middleImgList. It is written
        // before updateButtons runs.
        activity.loadStates.set(position, 1);
        activity.loadingFlags.set(position, 0);
        activity.updateButtons(position);
        return false;
    }
}
