/*
 * Click listener that closes the RecommendUserDetail screen by calling finish on it. It holds no
 * other state.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RecommendUserDetail detail;

    FinishClickListener(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
