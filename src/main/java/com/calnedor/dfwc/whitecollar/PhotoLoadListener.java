/*
 * Glide listener for one pager position that records loading outcomes in the activity's
 * per-position lists.
 */
package com.calnedor.dfwc.whitecollar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PhotoLoadListener implements RequestListener<String, GlideDrawable> {
    final PictureViewPagerAcitivity activity;
    final int position;

    PhotoLoadListener(PictureViewPagerAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Unlike PhotoLoadErrorListener, it does not log and returns false, so Glide still applies
        // its default failure handling.
        activity.updateButtons(position);
        activity.loadingFlags.set(position, 0);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Marks the position as state 1, clears its loading flag, then refreshes the buttons.
        activity.loadStates.set(position, 1);
        activity.loadingFlags.set(position, 0);
        activity.updateButtons(position);
        return false;
    }
}
