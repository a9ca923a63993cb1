/*
 * Click handler that only finishes NickNameEditActivity, closing the screen without setting a
 * result.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class NickNameBackClickListener
implements View.OnClickListener {
    final NickNameEditActivity activity;

    NickNameBackClickListener(final NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
