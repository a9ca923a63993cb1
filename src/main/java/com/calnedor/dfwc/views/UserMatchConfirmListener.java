/*
 * Click handler for the toast body: it removes the toast first and then, if a listener is set,
 * passes the tapped view and the toast's user to it.
 */
package com.calnedor.dfwc.views;

import android.view.View;

class UserMatchConfirmListener implements View.OnClickListener {

    final UserMatchToast owner;

    UserMatchConfirmListener(UserMatchToast owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        owner.removeView();
        if (owner.listener != null) {
            owner.listener.onAction(view, owner.user);
        }
    }

}
