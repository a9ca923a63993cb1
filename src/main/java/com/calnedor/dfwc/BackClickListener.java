/*
 * Back-button handler for the verify-phone screen: a click finishes that activity.
 */
package com.calnedor.dfwc;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final VerfiyPhone phone;

    BackClickListener(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(final android.view.View view) {
        phone.finish();
    }
}
