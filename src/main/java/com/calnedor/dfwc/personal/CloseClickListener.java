/*
 * Finishes the ModifyPassword screen on click without submitting anything.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    CloseClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
