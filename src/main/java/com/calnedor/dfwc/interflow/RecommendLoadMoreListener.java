/*
 * Scroll listener for the recommend list: reaching the end asks for the next page, and scrolling
 * down or up slides the floating red packet icon out of view or back in. onLoadMore shares the
 * locationRequested guard with refresh and the retry listeners, so only one page request runs at a
 * time.
 */
package com.calnedor.dfwc.interflow;

import android.support.v4.view.ViewCompat;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class RecommendLoadMoreListener extends BaseLoadMoreListener {
    final RecommendFragment fragment;

    RecommendLoadMoreListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if(!this.fragment.locationRequested) {
            this.fragment.locationRequested = true;
            // hasMore and the header loading state are turned on before the request;
            // RecommendLoadSubscriber turns hasMore off when the reply comes.
            this.fragment.listAdapter.setHasMore(true);
            this.fragment.listAdapter.setHeaderLoading(true);
            this.fragment.listAdapter.notifyDataChanged();
            int size = this.fragment.cachedList.size();
            if(size > 0) {
                // Continue after the time of the last loaded item
                this.fragment.requestPage(0, ((MessageItem) this.fragment.cachedList.get(size - 1)).time);
            } else {
                // An empty cache starts from time 0, the same value a pull-to-refresh sends.
                this.fragment.requestPage(0, 0);
            }
        }
    }

    @Override
    public void onScrollDown() {
        // Cancelling first stops a running show animation so the two never compete for
        // translationY.
        ViewCompat.animate(this.fragment.ivRedPacketFloat).cancel();
        // Moves the icon 65dp down, converted to pixels for this screen, over 200 ms with an
        // accelerating curve.
        ViewCompat.animate(this.fragment.ivRedPacketFloat).translationY(DensityUtil.dpToPx(this.fragment.getContext(), 65.0f)).setDuration(200)
                .setListener(new RedPacketFloatHideListener(this)).setInterpolator(new AccelerateInterpolator(1.2f)).start();
    }

    @Override
    public void onScrollUp() {
        super.onScrollUp();
        // Any hide in progress is cancelled, then the icon returns to translationY 0 over 400 ms
        // with an overshoot.
        ViewCompat.animate(this.fragment.ivRedPacketFloat).cancel();
        ViewCompat.animate(this.fragment.ivRedPacketFloat).translationY(0f).setDuration(400).setListener(new RedPacketFloatShowListener(this)).
                setInterpolator(new OvershootInterpolator(2.8f)).start();
    }
}
