/*
 * A back click finishes the contact screen and opens MainActivity with the extra type set to 1.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.MainActivity;

class ContactBackClickListener implements View.OnClickListener {
    final ContactActivity contactActivity;

    ContactBackClickListener(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules the close, so the start below still runs from this activity.
        contactActivity.finish();
        Intent intent = new Intent(contactActivity.context, MainActivity.class);
        intent.putExtra("type", 1);
        contactActivity.startActivity(intent);
    }
}
