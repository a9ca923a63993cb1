/*
 * Glide listener for a cover image request. On failure it logs the request string and the
 * exception to Crashlytics. It never consumes either callback, since both return false, so Glide
 * still sets the error drawable or the loaded image itself.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class CoverImageListener implements RequestListener<String, GlideDrawable> {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;


    CoverImageListener(UserHomeDynamicAdapter.DynamicViewHolder holder) {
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
