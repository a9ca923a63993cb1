/*
 * Reports the outcome of a Glide picture load back to the message row that started it. A failure
 * redraws the row's status icons as failed, and a success marks the row loaded. Both callbacks
 * return false, so Glide still sets the drawable or error image on the target itself.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnedor.dfwc.model.ImageInfo;

class ImageLoadListener implements RequestListener<ImageInfo,GlideDrawable> {

    final MessageAdapter.MessageViewHolder viewHolder;

    ImageLoadListener(MessageAdapter.MessageViewHolder v)
    {
        viewHolder = v;

    }
    @Override
    public boolean onException(Exception e, ImageInfo model, Target<GlideDrawable> target, boolean isFirstResource) {

        viewHolder.updateStatusIcons(viewHolder.message, false, true);

        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, ImageInfo model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        viewHolder.markLoaded(viewHolder.message);

        return false;
    }
}
