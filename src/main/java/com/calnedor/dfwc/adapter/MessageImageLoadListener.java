/*
 * Glide request listener that reports the result of one image load back to its MessageViewHolder:
 * a failure updates the status icons, a success marks the message as loaded.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnedor.dfwc.model.ImageInfo;

class MessageImageLoadListener implements RequestListener<ImageInfo, GlideDrawable> {
        final MessageAdapter.MessageViewHolder holder;

        MessageImageLoadListener(MessageAdapter.MessageViewHolder holder) {
            this.holder = holder;
        }
    @Override
    public boolean onException(Exception e, ImageInfo model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {
        holder.updateStatusIcons(holder.message, false, true);
        // Returning false keeps Glide's normal failure handling, so the target still gets its
        // failure callback.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, ImageInfo model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
            holder.markLoaded(holder.message);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
