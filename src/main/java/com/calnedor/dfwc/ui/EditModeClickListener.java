/*
 * On the user's own profile, opens the image selector with a null position. The photo grid, by
 * contrast, passes the tapped position.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    EditModeClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSelf) {
            activity.openImageSelector(null);
        }
    }
}
