/*
 * Closes SignatureEditActivity on click without copying the field's text into activity.signature.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class SignatureCloseClickListener implements View.OnClickListener{

    final SignatureEditActivity activity;

    SignatureCloseClickListener(SignatureEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
