/*
 * Reports a photo tap to the item click listener with the holder's current position. The call is
 * skipped when there is no listener or the holder's URL is null or empty.
 */
package com.calnedor.dfwc.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class UrlPhotoClickListener implements View.OnClickListener {
    final UrlPhotoGridAdapter.PhotoImageHolder holder;
    final OnItemClickListener listener;

    UrlPhotoClickListener(UrlPhotoGridAdapter.PhotoImageHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !TextUtils.isEmpty(holder.url)) {
            listener.onItemClick(v, holder.position);
        }

    }
}
