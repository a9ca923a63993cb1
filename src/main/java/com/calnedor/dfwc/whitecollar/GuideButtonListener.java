/*
 * Click listener set on the guide page's button; each click posts a new HideGuideEvent to the
 * default EventBus, and the stored fragment is not touched.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.event.HideGuideEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a HideGuideEvent, on which MainActivity removes the guide.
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
        EventBus.getDefault().post(new HideGuideEvent());
    }
}
