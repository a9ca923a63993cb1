package com.calnedor.dfwc.adapter.item;

import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.d_2;
import com.bumptech.glide.load.resource.a.b_2;
import com.crashlytics.android.Crashlytics;

class ImageLoadFailureLogger implements d_2<String, b_2> {
  final PostItem postItem;

  ImageLoadFailureLogger(PostItem postItem) {
    this.postItem = postItem;
  }

  /**
   * Logs the model string before the exception so the Crashlytics report shows which load failed;
   * returns false.
   */
  @Override public boolean a(Exception e, String model, j<b_2> target,
      boolean isFirstResource) {
    Crashlytics.log(model);
    Crashlytics.logException(e);
    return false;
  }

  /**
   * Success callback records nothing.
   */
  @Override public boolean a(b_2 resource, String model,
      j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
    return false;
  }
}
