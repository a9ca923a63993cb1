package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class ClickResetRunnable implements Runnable {

    final FeedReplyTargetClickListener outer;
    final View view;

    ClickResetRunnable(FeedReplyTargetClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        // Undoes the preventClick made by FeedReplyTargetClickListener. Other view types need no reset.
        if (view instanceof ClickPreventableTextView) {
            ((ClickPreventableTextView) view).allowClick();
        }
    }
}
