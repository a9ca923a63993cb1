package com.calnedor.dfwc.personal;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RelatedCommentFragment fragment;

    RetryClickListener(RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows only the loading layout and marks loading, so the load-more listeners stay idle
        // while page 0 reloads.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.ptrFrame.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.isLoading = true;
        fragment.loadComments(0);
    }
}
