/*
 * Handles the two buttons of the already-registered alert that RegisterTwoSubscriber raises,
 * closing the RegisterTwo screen either way and posting an event on the default EventBus.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.event.ReRegisterEvent;
import com.calnedor.dfwc.event.TitleHolder;

import org.greenrobot.eventbus.EventBus;

class RegisterAlertListener implements AlertTipDialog.ButtonClickListener
{
    final RegisterTwoSubscriber subscriber;
    RegisterAlertListener(RegisterTwoSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    @Override
    public void onButtonClick(int index)
    {
        switch (index) {
            // Index 0 posts a TitleHolder that carries the entered phone number.
            case 0:
                subscriber.activity.finish();
                EventBus.getDefault().post(new TitleHolder(subscriber.activity.phoneNumber));
                subscriber.activity.dismissAlert();
                break;
            // Index 1 posts a ReRegisterEvent; any other index does nothing.
            case 1:
                subscriber.activity.finish();
                EventBus.getDefault().post(new ReRegisterEvent());
                subscriber.activity.dismissAlert();
                break;
        }
    }
}
