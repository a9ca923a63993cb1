/*
 * Click handler for PianpianGatherFragment's add-gather control, which branches on the app-wide
 * DFWCApplication.isLogin flag.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

/**
 * Opens AddGatherActivity when logged in. Otherwise it sends the user to login and starts nothing.
 */
class PianpianAddGatherClickListener implements View.OnClickListener {
    final PianpianGatherFragment fragment;

    PianpianAddGatherClickListener(PianpianGatherFragment paramPianpianGatherFragment) {
        this.fragment = paramPianpianGatherFragment;
    }

    @Override
    public void onClick(View v) {
        // isLogin is read on each click, so logging in later takes effect on the next tap without
        // a new listener.
        if (DFWCApplication.isLogin) {
            Intent intent = new Intent();
            // The fragment's context field is the intent's source, and the fragment's own
            // startActivity launches it.
            intent.setClass(this.fragment.context, AddGatherActivity.class);
            this.fragment.startActivity(intent);
        } else {
            this.fragment.goToLogin();
        }
    }
}
