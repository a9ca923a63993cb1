/*
 * Glide listener for the encounter card covers, keyed by an ImageInfo model. A failed load logs
 * the model's url and the exception to Crashlytics. Both callbacks return false, so Glide still
 * applies its own error drawable or sets the loaded image on the target.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.model.ImageInfo;

class FeedImageListener implements RequestListener<ImageInfo, GlideDrawable> {

    final EncounterCardAdapter adapter;

    FeedImageListener(EncounterCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onException(Exception e, ImageInfo model, Target<GlideDrawable> target, boolean isFirstResource) {
        Crashlytics.log(model.url);
        Crashlytics.logException(e);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, ImageInfo model, Target<GlideDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
