/*
 * Click handler that opens the user detail screen of the UserHomePageNew it was built with.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class UserHomeMenuClickListener implements View.OnClickListener {

    final UserHomePageNew page;

    UserHomeMenuClickListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onClick(View v) {
        page.openUserDetail();
    }
}
