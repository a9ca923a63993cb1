package com.calnedor.dfwc.whitecollar;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {

    final PersonalDetail detail;

    RetryClickListener3(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Both flags are set before loadDetail; DetailSubscriber clears needRefresh when the
        // response arrives.
        detail.networkAvailable = true;
        detail.needRefresh = true;
        detail.vRetryLayout.setVisibility(View.INVISIBLE);
        detail.vContent.setVisibility(View.VISIBLE);
        detail.loadDetail();
    }
}
