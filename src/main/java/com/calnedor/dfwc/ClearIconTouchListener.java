/*
 * On finger lift, hides the phone clear icon, shows the password clear icon only when the password
 * field holds text, and hides the keyboard for the password field.
 */
package com.calnedor.dfwc;

import android.view.MotionEvent;
import android.view.View;

/**
 * clear touch listener
 */
class ClearIconTouchListener implements View.OnTouchListener {
    final AccountSetting activity;

    ClearIconTouchListener(AccountSetting context) {
        activity = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.ivPhoneDel.setVisibility(View.GONE);
            if (activity.etPassword.getText().toString().length() > 0) {
                activity.ivPassDel.setVisibility(View.VISIBLE);
            } else {
                activity.ivPassDel.setVisibility(View.GONE);
            }
            activity.sessionManager.hideKeyboard(activity.etPassword);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
