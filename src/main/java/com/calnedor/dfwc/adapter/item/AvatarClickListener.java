package com.calnedor.dfwc.adapter.item;

import android.view.View;

/**
 * The post's avatar: opens its author's home page through the item's user binder.
 */
class AvatarClickListener implements View.OnClickListener {
    final PostItem postItem;

    AvatarClickListener(PostItem postItem) {
        this.postItem = postItem;
    }

    @Override
    public void onClick(View v) {
        postItem.userBinder.onClick(v);
    }
}
