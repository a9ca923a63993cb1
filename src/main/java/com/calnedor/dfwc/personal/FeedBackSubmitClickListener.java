/*
 * A click only asks the FeedBack screen to show the keyboard; nothing is submitted here.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class FeedBackSubmitClickListener implements View.OnClickListener {

    final FeedBack activity;

    FeedBackSubmitClickListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showKeyboard();
    }
}
