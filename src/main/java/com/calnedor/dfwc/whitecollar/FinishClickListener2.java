package com.calnedor.dfwc.whitecollar;

import android.view.View;

/**
 * Closes the viewer activity that owns this adapter on any click.
 */
class FinishClickListener2 implements View.OnClickListener {

    final PictureViewPagerAcitivity.PictureAdapter holder;

    FinishClickListener2(PictureViewPagerAcitivity.PictureAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.finish();
    }
}
