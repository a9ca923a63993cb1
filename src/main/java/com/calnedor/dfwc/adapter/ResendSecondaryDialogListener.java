/*
 * On the confirm button (0), wraps the member at the saved position as an ItemPair's left item,
 * posts it on the default EventBus, and dismisses the alert. The cancel button (1) only dismisses.
 * Other button values do nothing and leave the dialog shown.
 */
package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.event.ItemPair;
import com.calnedor.dfwc.model.UserProfile;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import org.greenrobot.eventbus.EventBus;

class ResendSecondaryDialogListener implements AlertTipDialog.ButtonClickListener {
    final ResendSecondaryClickListener listener;
    final BaseActivity activity;

    ResendSecondaryDialogListener(ResendSecondaryClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        switch (which) {
            case 0:
                // resend
                ItemPair newPair = new ItemPair();
                // The list is read at click time through the adapter, but the index was fixed when
                // the click listener was created.
                newPair.leftItem = (UserProfile) listener.adapter.items.get(listener.position);
                EventBus.getDefault().post(newPair);
                activity.dismissAlert();
                break;
            case 1:
                activity.dismissAlert();
                break;
        }
    }
}
