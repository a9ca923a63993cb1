/*
 * Click handler that opens the user home screen through UserHomeActivity.start, using the
 * container's context field.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.ui.UserHomeActivity;

class UserHomeClickListener implements View.OnClickListener {
    final PersonalContainer container;

    UserHomeClickListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        UserHomeActivity.start(container.context);
    }
}
