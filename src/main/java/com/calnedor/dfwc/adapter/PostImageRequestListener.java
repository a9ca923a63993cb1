/*
 * Glide request listener for post images that reports load failures to Crashlytics and otherwise
 * defers to Glide.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class PostImageRequestListener implements RequestListener<String, GlideDrawable> {
    final UserHomePageAdapter.DynamicViewHolder holder;
    PostImageRequestListener(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
        // The model string is logged first so the exception report shows which image failed.
        Crashlytics.log(s);
        Crashlytics.logException(e);
        // False keeps Glide's default failure path, such as an error drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
        // False lets Glide set the drawable on the target as usual.
        return false;
    }
}
