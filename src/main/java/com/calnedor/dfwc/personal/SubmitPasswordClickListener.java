/*
 * Starts password submission on ModifyPassword when the attached view is clicked.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class SubmitPasswordClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    SubmitPasswordClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.submit();
    }
}
