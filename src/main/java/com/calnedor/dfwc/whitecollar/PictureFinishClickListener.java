/*
 * Closes the picture activity when the clicked view is tapped.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PictureFinishClickListener implements View.OnClickListener {

    /**
     * Used only to reach the activity.
     */
    final PictureViewPagerAcitivity.PictureAdapter holder;

    PictureFinishClickListener(PictureViewPagerAcitivity.PictureAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.finish();
    }
}
