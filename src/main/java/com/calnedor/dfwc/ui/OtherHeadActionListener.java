/*
 * Click handler for the expanded other-user header that only asks UserHomeActivity to show its
 * blacklist dialog.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class OtherHeadActionListener
implements View.OnClickListener {
    final UserHomeActivity.OtherHeadExpandViewBuilder builder;

    OtherHeadActionListener(final UserHomeActivity.OtherHeadExpandViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(final View view) {
        this.builder.activity.showBlacklistDialog();
    }
}
