/*
 * Tap handler for the floating red packet icon: it swaps the icon's background, shows the popup
 * with its dismiss and inner-click listeners, and fetches a page of chat history on the IO
 * scheduler for RedPacketListSubscriber. RedPacketDismissListener and RedPacketUserSubscriber put
 * the background back.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.sync.ChatManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class RedPacketFloatClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RedPacketFloatClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.ivRedPacketFloat.setBackgroundResource(R.drawable.b13);
        this.fragment.showRedPacket(new RedPacketDismissListener(this), new RedPacketClickListener(this));
        Subscription subscription = ChatManager.getInstance().fetchHistoryPage(1L, Long.valueOf(0L), 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RedPacketListSubscriber(this));
        // The subscription is handed to the fragment's addSubscription instead of being kept here.
        this.fragment.addSubscription(subscription);
    }
}
