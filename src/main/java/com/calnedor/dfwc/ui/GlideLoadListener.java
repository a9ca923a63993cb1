/*
 * Glide request listener that reports failed image loads to Crashlytics, logging the model string
 * and then the exception; both callbacks return false so Glide still applies its own handling of
 * the error and of the ready resource.
 */
package com.calnedor.dfwc.ui;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

class GlideLoadListener implements RequestListener<String, GlideDrawable> {
	final UserHomePageNew.ViewHolder holder;

	GlideLoadListener(UserHomePageNew.ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
		Crashlytics.log(model);
		Crashlytics.logException(e);
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		return false;
	}
}
