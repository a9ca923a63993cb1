/*
 * A Glide listener that reports failed image loads to Crashlytics and otherwise leaves loading
 * alone.
 */
package com.calnedor.dfwc.whitecollar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final CategoryDetail detail;

    ImageLoadListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

        // The model string is logged first so the report shows which model failed.
        Crashlytics.log(model);
        Crashlytics.logException(e);

        // Returning false leaves the failure unhandled, so Glide continues with its normal error
        // handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
