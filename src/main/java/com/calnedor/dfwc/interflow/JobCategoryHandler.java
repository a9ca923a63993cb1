package com.calnedor.dfwc.interflow;

import android.os.Handler;

/** The screen's handler; no message is sent to it. */
class JobCategoryHandler extends Handler {
    final JobCategoryNew fragment;

    JobCategoryHandler(JobCategoryNew fragment) {
        this.fragment = fragment;
    }
}
