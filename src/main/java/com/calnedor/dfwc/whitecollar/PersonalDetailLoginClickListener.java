/*
 * Sends the typed comment when the user is logged in. Otherwise it shows a login-required dialog
 * under the tag "login", whose arguments carry flag "PersonalDetail", and sends nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.LoginRequiredDialogFragment;

class PersonalDetailLoginClickListener implements View.OnClickListener{
    final PersonalDetail activity;
    PersonalDetailLoginClickListener(PersonalDetail act) {
        this.activity=act;
    }


    @Override
    public void onClick(View v) {
        if (!DFWCApplication.isLogin) {
            LoginRequiredDialogFragment dialog = new LoginRequiredDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("flag", "PersonalDetail");
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "login");
            return;
        } else {
            activity.sendComment();
        }
    }
}
