/*
 * Click listener that closes the About activity it was built with, calling finish on any click.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
    final About aboutActivity;

    AboutBackClickListener(About activity) {
        aboutActivity = activity;
    }

    @Override
    public void onClick(View view) {
        aboutActivity.finish();
    }
}
