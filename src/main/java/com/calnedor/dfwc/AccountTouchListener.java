/*
 * On finger lift, hides the password clear icon, shows the phone clear icon only if the phone
 * field has text, and opens the keyboard for the phone field.
 */
package com.calnedor.dfwc;

import android.view.MotionEvent;
import android.view.View;

class AccountTouchListener implements View.OnTouchListener {
    final AccountSetting accountSetting;

    AccountTouchListener(AccountSetting accountSetting) {
        this.accountSetting = accountSetting;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_UP) {
            accountSetting.ivPassDel.setVisibility(View.GONE);
            if (accountSetting.etPhone.getText().toString().length() > 0) {
                accountSetting.ivPhoneDel.setVisibility(View.VISIBLE);
            } else {
                accountSetting.ivPhoneDel.setVisibility(View.INVISIBLE);
            }
            accountSetting.sessionManager.showKeyboard(accountSetting.etPhone);

        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
