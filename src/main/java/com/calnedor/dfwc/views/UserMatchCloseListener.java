/*
 * Click handler for the toast's close view; it removes the UserMatchToast and does not call its
 * action listener.
 */
package com.calnedor.dfwc.views;

import android.view.View;

class UserMatchCloseListener implements View.OnClickListener {

    final UserMatchToast owner;

    UserMatchCloseListener(UserMatchToast owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        owner.removeView();
    }

}
