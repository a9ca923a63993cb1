/*
 * Linear layout manager for the chat list whose smooth scrolls use ChatSmoothScroller. It keeps
 * the ChatActivity so that the scroller can reach the activity's own layoutManager.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ChatLayoutManager extends LinearLayoutManager {
    final ChatActivity chatActivity;
    /**
     * The chatActivity reference is only read by ChatSmoothScroller.
     */
    ChatLayoutManager(ChatActivity chatActivity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.chatActivity = chatActivity;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ChatSmoothScroller smoothScroller = new ChatSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
