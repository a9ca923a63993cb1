/*
 * Calls finish() on the ResetPasswordTwo activity, whichever view was clicked.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class ResetPasswordTwoBackClickListener implements View.OnClickListener{

    final ResetPasswordTwo pass;

    ResetPasswordTwoBackClickListener(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void onClick(View view) {
        // Closes the second reset step without submitting.
        pass.finish();
    }

}
