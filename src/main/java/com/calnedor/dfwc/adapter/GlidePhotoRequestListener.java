/*
 * Reports failed Glide photo loads to Crashlytics, logging the requested URL string and then the
 * exception. Both callbacks return false, so Glide still applies its own error or result handling
 * to the target.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.crashlytics.android.Crashlytics;

class GlidePhotoRequestListener implements RequestListener<String, GlideDrawable> {

    final UrlPhotoGridAdapter adapter;

    GlidePhotoRequestListener(UrlPhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Crashlytics.log(model);
        Crashlytics.logException(e);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        return false;
    }
}
