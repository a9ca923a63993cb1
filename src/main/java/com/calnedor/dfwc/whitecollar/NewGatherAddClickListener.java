/*
 * Opens AddGatherActivity from the new-gather fragment when the user is logged in. Otherwise it
 * calls the fragment's goToLogin.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

class NewGatherAddClickListener implements View.OnClickListener {
    final NewGatherFragment fragment;

    NewGatherAddClickListener(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (DFWCApplication.isLogin) {
            Intent intent = new Intent();
            // The launch context is the fragment's stored context field.
            intent.setClass(fragment.context, AddGatherActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.goToLogin();
        }
    }
}
