/*
 * Glide load listener that reports a failed load to Crashlytics, first logging the requested model
 * string and then the exception.
 */
package com.calnedor.dfwc.personal;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.crashlytics.android.Crashlytics;

class IconLoadListener implements RequestListener<String, GlideDrawable> {
    final PersonalContainer container;

    IconLoadListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Crashlytics.log(model);
        Crashlytics.logException(e);
        // Returning false here and in onResourceReady leaves display and error handling to Glide's
        // defaults.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
