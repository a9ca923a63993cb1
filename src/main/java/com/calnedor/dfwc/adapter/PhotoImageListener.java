/*
 * Glide listener for a photo load. On error it logs the request string and the exception to
 * Crashlytics. Both methods return false, so Glide's own handling still runs: it shows the error
 * drawable on failure and the image on success.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class PhotoImageListener implements RequestListener<String, GlideDrawable> {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;


    PhotoImageListener(UserHomeDynamicAdapter.DynamicViewHolder holder) {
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
