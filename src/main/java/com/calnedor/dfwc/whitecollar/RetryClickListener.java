package com.calnedor.dfwc.whitecollar;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CategoryDetail detail;

    RetryClickListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before refreshData, so handlers that check isRequesting do not start a
        // second request meanwhile.
        detail.isRequesting = true;
        detail.lvNoNetwork.setVisibility(View.INVISIBLE);
        detail.lvPlaceholder.setVisibility(View.VISIBLE);
        detail.refreshData();
    }

}
