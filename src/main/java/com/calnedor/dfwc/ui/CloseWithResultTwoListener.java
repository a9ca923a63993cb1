/*
 * Ends UserHomeActivity from the expanded other-user header with result code 12302;
 * CloseWithResultOneListener does the same with 12301.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class CloseWithResultTwoListener
implements View.OnClickListener {
    final UserHomeActivity.OtherHeadExpandViewBuilder builder;

    CloseWithResultTwoListener(final UserHomeActivity.OtherHeadExpandViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(final View view) {
        this.builder.activity.setResult(12302);
        this.builder.activity.finish();
    }
}
