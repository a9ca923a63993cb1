/*
 * Starts loading older chat messages when the list stops scrolling with its first item in view. It
 * marks ChatActivity as loading, shows the adapter's header, and posts a ChatLoadRunnable to the
 * RecyclerView after the item animator's change time.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ChatLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity chatActivity;

    ChatLoadMoreScrollListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!chatActivity.isLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A pending runnable or an expanded input panel blocks a new load, and the cast
            // assumes the RecyclerView uses a LinearLayoutManager.
            if (chatActivity.pendingRunnable == null && layoutManager.findFirstVisibleItemPosition() == 0 && !chatActivity.inputPanel.isExpanded()) {
                if (chatActivity.isLastPage)
                    return;
                // isLoading and pendingRunnable are set before posting, so later idle events skip
                // this block while they stay set.
                chatActivity.isLoading = true;
                chatActivity.messageAdapter.setShowHeader(true);
                chatActivity.messageAdapter.notifyDataSetChanged();
                chatActivity.pendingRunnable = new ChatLoadRunnable(this);
                // The delay is the animator's getChangeDuration() plus 250 ms, so a duration of 120 gives 370 ms. With no
                // animator, or a duration of 0, it runs at once.
                long delayMillis = 0;
                if (chatActivity.msgRecyclerView.getItemAnimator() != null) {
                    delayMillis = chatActivity.msgRecyclerView.getItemAnimator().getChangeDuration();
                    if (delayMillis > 0) {
                        delayMillis += 250;
                    }
                }
                chatActivity.msgRecyclerView.postDelayed(chatActivity.pendingRunnable, delayMillis);
            }
        }
    }

}
