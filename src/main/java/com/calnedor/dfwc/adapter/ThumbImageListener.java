/*
 * Glide listener for a thumbnail request. A failed load sends the requested string and the
 * exception to Crashlytics. Because both callbacks return false, Glide still handles the error
 * drawable and sets the loaded image.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class ThumbImageListener implements RequestListener<String, GlideDrawable> {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;

    ThumbImageListener(UserHomeDynamicAdapter.DynamicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
        Crashlytics.log(s);
        Crashlytics.logException(e);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
