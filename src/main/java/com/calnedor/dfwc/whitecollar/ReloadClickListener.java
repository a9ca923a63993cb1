/*
 * Click handler that leaves the detail screen by calling its goBack() method.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PersonalDetail detail;

    ReloadClickListener(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public void onClick(View v) {
    	detail.goBack();
    }
}
