/*
 * Glide request listener for header photos that reports each failed load to Crashlytics and lets
 * Glide handle both outcomes as usual.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class HeadPhotoLoadListener implements RequestListener<String, GlideDrawable> {
    final HeadPhotoAdapter holder;
    HeadPhotoLoadListener(HeadPhotoAdapter holder){
        this.holder = holder;
    }
    @Override
    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
        // The model string is logged ahead of the exception so the report names the photo that
        // failed.
        Crashlytics.log(s);
        Crashlytics.logException(e);
        // False leaves the failure to Glide's own handling, including any error drawable set on
        // the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
        // False lets Glide put the loaded drawable into the target as usual.
        return false;
    }
}
