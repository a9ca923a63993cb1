/*
 * Opens the user home screen for the contact at the clicked row, taking the user from the
 * activity's contacts list by position.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.views.OnItemClickListener;

class ContactItemClickListener implements OnItemClickListener {

    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position must be a valid index into contacts, so adapter rows must line up with that
        // list.
        UserBaseInfo userBaseInfo = activity.contacts.get(position).user;
        UserHomeActivity.start(activity.context, userBaseInfo);
    }
}
