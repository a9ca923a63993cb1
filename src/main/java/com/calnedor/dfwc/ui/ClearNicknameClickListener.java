/*
 * Clears the nickname field in the nickname editor and hides the clear icon, since there is
 * nothing left to delete.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class ClearNicknameClickListener implements View.OnClickListener {
    final NickNameEditActivity activity;

    ClearNicknameClickListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.etNickname.setText("");
        activity.ivInputDel.setVisibility(View.GONE);
    }
}
