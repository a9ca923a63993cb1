/*
 * Smooth scroller for the chat list with a fixed per-pixel speed and a cap on the distance used
 * for timing.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class ChatSmoothScroller extends LinearSmoothScroller {
    final ChatLayoutManager layoutManager;

    ChatSmoothScroller(ChatLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    // Caps the distance used for timing so long jumps don't scroll too slowly
    @Override
    protected int calculateTimeForScrolling(int dx) {
        // For example, a 5000px jump is timed as 3000px, so any jump over 3000px takes as long as
        // a 3000px one.
        return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The direction comes from the activity's layoutManager, not from the ChatLayoutManager
        // held here.
        return layoutManager.chatActivity.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The speed is 50ms per inch of screen. At 480 dpi a pixel takes about 0.104ms, so 1000px
        // scrolls in about 104ms.
        return 50F / displayMetrics.densityDpi;
    }

}
