package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

/**
 * Opens the page of the user the comment replies to (the "回复name:" link) and blocks repeat
 * clicks for 100 ms.
 */
class DebouncedCommentClickListener implements View.OnClickListener {
    final DynamicCommentAdapter.CommentViewHolder holder;

    DebouncedCommentClickListener(DynamicCommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Only ClickPreventableTextView is debounced; other views pass straight through.
        if (v instanceof ClickPreventableTextView) {
            ClickPreventableTextView ctv = (ClickPreventableTextView) v;
            // A touch still in progress is handled by the text view itself, so this click is
            // dropped.
            if (ctv.isTouchInProgress())
                return;

            ctv.preventClick();
        }

        // Without a user id nothing opens, but the reset is still scheduled.
        if (holder.comment.getUserB() != null) {
            holder.userLinkListener.setUserId(holder.comment.getUserB().userId);
            holder.userLinkListener.onClick(v);
        }

        // Re-enables clicks after 100 ms.
        v.postDelayed(new ClickPreventReset(this, v), 100);
    }
}
