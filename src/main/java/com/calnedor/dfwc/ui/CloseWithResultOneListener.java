/*
 * Ends UserHomeActivity from the expanded other-user header with result code 12301;
 * CloseWithResultTwoListener does the same with 12302.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class CloseWithResultOneListener
implements View.OnClickListener {
    final UserHomeActivity.OtherHeadExpandViewBuilder builder;

    CloseWithResultOneListener(final UserHomeActivity.OtherHeadExpandViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(final View view) {
        this.builder.activity.setResult(12301);
        this.builder.activity.finish();
    }
}
