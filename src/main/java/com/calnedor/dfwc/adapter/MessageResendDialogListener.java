/*
 * Receives the pressed button index from the resend alert. Index 0 wraps the message from the
 * resend click in an ItemPair as rightItem and posts it on the default EventBus for any ItemPair
 * subscriber. Index 1 only closes the alert, and both paths dismiss it through the activity.
 */
package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.event.ItemPair;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import org.greenrobot.eventbus.EventBus;

class MessageResendDialogListener implements AlertTipDialog.ButtonClickListener {

    final ResendClickListener resendClickListener;
    final BaseActivity activity;

    MessageResendDialogListener(ResendClickListener v, BaseActivity a)
    {
        resendClickListener = v;
        activity = a;
    }

    @Override
    public void onButtonClick(int idx) {

        switch (idx) {
            case 0:
                ItemPair itemPair = new ItemPair();
                itemPair.rightItem = resendClickListener.message;
                EventBus.getDefault().post(itemPair);
                activity.dismissAlert();
                break;

            case 1:
                activity.dismissAlert();
                break;
        }
    }
}
