package com.calnedor.dfwc.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.AddDynamicTipClickEvent;

/**
 * Every click creates a fresh AddDynamicTipClickEvent and hands it to the default EventBus
 * instance.
 */
class AddDynamicTipListener implements View.OnClickListener {

    final AddDynamicTipDialogFragment fragment;

    AddDynamicTipListener(AddDynamicTipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new AddDynamicTipClickEvent());
    }
}
