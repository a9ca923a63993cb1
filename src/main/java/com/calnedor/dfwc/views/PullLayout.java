package com.calnedor.dfwc.views;

/**
 * Pull-down gesture at the top of a list: how far it is pulled and when it is let go.
 */
public class PullLayout {
    public interface SwipeListener {
        /** distance pulled so far, the full pull distance, and whether the finger is still down */
        void onSwipeProgress(float distance, float maxDistance, boolean dragging);

        void onSwipeRelease(float distance, float maxDistance);
    }
}
