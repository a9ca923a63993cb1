package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.event.GuideButtonClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a GuideButtonClickEvent so that bus subscribers can react to the guide button.
 */
class GuideButtonListener implements View.OnClickListener
{
    final GuideFragment fragment;

    GuideButtonListener(GuideFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View v)
    {
        EventBus.getDefault().post(new GuideButtonClickEvent());
    }
}
