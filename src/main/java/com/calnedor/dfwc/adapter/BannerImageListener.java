/*
 * Reports a failed banner image load to Crashlytics, with the string the request was made for and
 * the exception. Returning false from both callbacks leaves Glide's default handling in place: it
 * shows the error image on failure and the resource on success.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class BannerImageListener implements RequestListener<String, GlideDrawable> {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;

    BannerImageListener(UserHomeDynamicAdapter.DynamicViewHolder holder) {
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
