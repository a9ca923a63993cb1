/*
 * Click handler that closes the SelectCity screen without setting a result, so no city is
 * returned.
 */
package com.calnedor.dfwc;

import android.view.View;

class SelectCityBackClickListener implements View.OnClickListener {
    final SelectCity activity;

    SelectCityBackClickListener(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
