package com.calnedor.dfwc.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener{

    final ResetPasswordTwo pass;

    FinishClickListener2(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void onClick(View view) {
        // Closes the second reset step without submitting.
        pass.finish();
    }

}
