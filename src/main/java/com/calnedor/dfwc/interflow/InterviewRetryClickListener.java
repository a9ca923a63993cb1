package com.calnedor.dfwc.interflow;

import android.view.View;

/** The tip over an empty or failed list asks for the first page again. */
class InterviewRetryClickListener implements View.OnClickListener {
    final InterviewNew fragment;

    InterviewRetryClickListener(InterviewNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();
    }
}
