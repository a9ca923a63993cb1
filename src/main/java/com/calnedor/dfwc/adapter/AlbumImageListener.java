/*
 * Glide listener for one album image load. A failed load sends the requested string and the
 * exception to Crashlytics. Both callbacks return false, so Glide still applies its own error
 * drawable or sets the loaded image on the target.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class AlbumImageListener implements RequestListener<String, GlideDrawable> {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;

    AlbumImageListener(UserHomeDynamicAdapter.DynamicViewHolder holder) {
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
