/*
 * Debounced click handler that opens the post publisher's profile. A ClickPreventableTextView is
 * locked on click and unlocked by ClickResetRunnable 100 ms later, and clicks while a touch is in
 * progress are ignored.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class ToolClickListener implements View.OnClickListener {
    final PersonalDetail detail;

    ToolClickListener(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public void onClick(View v) {
        if ((v instanceof ClickPreventableTextView)) {
            // Returning early here skips the reset post, so the view's click state stays as it
            // was.
            if (((ClickPreventableTextView) v).isTouchInProgress()) {
                return;
            }
            ((ClickPreventableTextView) v).preventClick();
        }
        // A null recommend opens nothing, but the reset is still scheduled.
        if (detail.dynamicData.recommend != null) {
            detail.userProfileOpener.setPublisher(detail.dynamicData.recommend);
            detail.userProfileOpener.onClick(v);
        }
        v.postDelayed(new ClickResetRunnable(this, v), 100L);
    }
}
