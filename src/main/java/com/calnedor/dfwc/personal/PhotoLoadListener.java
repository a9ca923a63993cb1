package com.calnedor.dfwc.personal;

import com.bumptech.glide.g.d_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.load.resource.a.b_2;
import com.crashlytics.android.Crashlytics;

/**
 * Photo load listener. It logs failures to Crashlytics and returns false from both callbacks.
 */
class PhotoLoadListener implements d_2<String, b_2> {
    final PersonalContainer container;

    PhotoLoadListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
        Crashlytics.log(model);
        Crashlytics.logException(e);
        return false;
    }

    @Override
    public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
