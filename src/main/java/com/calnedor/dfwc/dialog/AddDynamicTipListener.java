package com.calnedor.dfwc.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.DismissTipEvent;

/**
 * Every click creates a fresh DismissTipEvent and hands it to the default EventBus instance;
 * CategoryDetail closes the tip on it.
 */
class AddDynamicTipListener implements View.OnClickListener {

    final AddDynamicTipDialogFragment fragment;

    AddDynamicTipListener(AddDynamicTipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new DismissTipEvent());
    }
}
