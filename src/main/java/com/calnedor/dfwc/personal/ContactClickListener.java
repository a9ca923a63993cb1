/*
 * Click handler that opens ContactActivity. It names the class with the container's context field
 * and starts it through getContext().
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final PersonalContainer container;

    ContactClickListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(container.context, ContactActivity.class);
        container.getContext().startActivity(intent);
    }
}
