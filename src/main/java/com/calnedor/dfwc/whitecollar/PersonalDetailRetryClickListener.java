package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PersonalDetailRetryClickListener implements View.OnClickListener {

    final PersonalDetail detail;

    PersonalDetailRetryClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Both flags are set before loadDetail; DetailSubscriber clears detailPending when the
        // response arrives.
        detail.loading = true;
        detail.detailPending = true;
        detail.vRetryLayout.setVisibility(View.INVISIBLE);
        detail.vContent.setVisibility(View.VISIBLE);
        detail.loadDetail();
    }
}
