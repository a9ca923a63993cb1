/*
 * Error-screen retry button for the praise list. It hides the error layout, shows the loading
 * layout and reloads from offset 0, then sets pendingLoad so the load-more listeners stay idle
 * until the subscriber clears it.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class RelatedPraiseRetryClickListener implements View.OnClickListener {

    final RelatedPraiseFragment fragment;

    RelatedPraiseRetryClickListener(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);

        fragment.loadPraises(0, 0);

        fragment.pendingLoad = true;
    }
}
