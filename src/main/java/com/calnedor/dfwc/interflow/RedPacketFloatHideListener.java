/*
 * Animator callback that reaches the float through the load-more listener's fragment; only the end
 * event acts.
 */
package com.calnedor.dfwc.interflow;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * The red-packet float, hidden: made GONE once it has slid out.
 */
class RedPacketFloatHideListener implements ViewPropertyAnimatorListener {
    final RecommendLoadMoreListener listener;

    RedPacketFloatHideListener(RecommendLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        listener.fragment.ivRedPacketFloat.setVisibility(View.GONE);
    }

    /**
     * Cancel does nothing, so a cancelled slide-out leaves the float visible.
     */
    @Override
    public void onAnimationCancel(View view) {
    }
}
