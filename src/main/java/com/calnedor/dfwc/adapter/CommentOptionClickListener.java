/*
 * Does the same as CommentItemClickListener: on click it passes holder.comment to
 * holder.clickListener.onCommentClick if that listener is set, reading both at click time.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class CommentOptionClickListener implements View.OnClickListener {
    final DynamicCommentAdapter.CommentViewHolder holder;

    CommentOptionClickListener(DynamicCommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickListener != null) {
            holder.clickListener.onCommentClick(holder.comment);
        }
    }
}
