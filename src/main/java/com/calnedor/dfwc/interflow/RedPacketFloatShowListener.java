/*
 * Animator callback that reaches the float through the load-more listener's fragment; only the
 * start event acts.
 */
package com.calnedor.dfwc.interflow;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * The red-packet float, shown: made VISIBLE as it starts to slide in.
 */
class RedPacketFloatShowListener implements ViewPropertyAnimatorListener {
    final RecommendLoadMoreListener listener;

    RedPacketFloatShowListener(RecommendLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(View view) {
        // Made visible at the start so the slide-in is seen from its first frame; end and cancel
        // leave visibility as it is.
        listener.fragment.ivRedPacketFloat.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
