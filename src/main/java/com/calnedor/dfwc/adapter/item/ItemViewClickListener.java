package com.calnedor.dfwc.adapter.item;

import android.view.View;

/**
 * A tap on the post's row goes to the adapter's item click listener with the bound post.
 */
class ItemViewClickListener implements View.OnClickListener {
    final PostItem postItem;

    ItemViewClickListener(PostItem postItem) {
        this.postItem = postItem;
    }

    @Override
    public void onClick(View view) {
        if (postItem.moreListener != null && postItem.post != null) {
            postItem.moreListener.onItemClick(postItem.post);
        }
    }
}
