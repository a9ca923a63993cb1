/*
 * Glide request listener that reports image load failures to Crashlytics, logging the requested
 * string model first and then the exception; successful loads pass through untouched.
 */
package com.calnedor.dfwc.adapter.item;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.crashlytics.android.Crashlytics;

class ImageLoadCrashListener implements RequestListener<String, GlideDrawable> {
  final PostItem postItem;

  ImageLoadCrashListener(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target,
      boolean isFirstResource) {
    Crashlytics.log(model);
    Crashlytics.logException(e);
    // Returning false lets Glide carry on with its own failure handling on the target.
    return false;
  }

  @Override public boolean onResourceReady(GlideDrawable resource, String model,
      Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
    return false;
  }
}
