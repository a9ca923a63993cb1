/*
 * Forwards a click on a comment row to holder.clickListener with holder.comment. Both are read at
 * click time, so a rebound holder reports its current comment; a null listener drops the click.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final DynamicCommentAdapter.CommentViewHolder holder;

    CommentItemClickListener(DynamicCommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickListener != null) {
            holder.clickListener.onCommentClick(holder.comment);
        }
    }
}
