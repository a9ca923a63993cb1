package com.calnedor.dfwc.personal;

import com.bumptech.glide.g.d_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.load.resource.a.b_2;
import com.crashlytics.android.Crashlytics;

/**
 * Image load listener for the profile picture. Both callbacks return false, and only the Exception
 * overload records anything.
 */
class ProfileImageLoadListener implements d_2<String, b_2> {
    final PersonalContainer container;

    ProfileImageLoadListener(PersonalContainer container) {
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
