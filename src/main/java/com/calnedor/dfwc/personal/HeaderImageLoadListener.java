/*
 * Glide listener for the avatar load in UserInfoSubscriber: a failure sends the image URL and the
 * exception to Crashlytics.
 */
package com.calnedor.dfwc.personal;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.crashlytics.android.Crashlytics;

class HeaderImageLoadListener implements RequestListener<String, GlideDrawable> {
    final UserInfoSubscriber parent;

    HeaderImageLoadListener(UserInfoSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Crashlytics.log(model);
        Crashlytics.logException(e);
        // Both callbacks return false, so Glide keeps its default handling: it shows the error
        // drawable on failure and puts the loaded image into the view on success.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
