/*
 * Submits the feedback on click; an Exception thrown by submitFeedback is printed rather than
 * propagated out of the click handler.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class FeedBackSendClickListener implements View.OnClickListener {

    final FeedBack activity;

    FeedBackSendClickListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.submitFeedback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
