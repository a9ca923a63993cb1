/*
 * Click handler that forwards every click to the activity held by the given
 * SelfHeadExpandViewBuilder, which then opens the user detail screen.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class HeadActionClickListener implements View.OnClickListener {

    final UserHomeActivity.SelfHeadExpandViewBuilder builder;

    HeadActionClickListener(UserHomeActivity.SelfHeadExpandViewBuilder activity) {
        builder = activity;
    }

    @Override public void onClick(View v) {
        builder.activity.openUserDetail();
    }
}
