/*
 * Click handler that opens the Black activity. It takes the container's context field as the class
 * source and starts the activity through getContext().
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

class BlackClickListener implements View.OnClickListener {
    final PersonalContainer container;

    BlackClickListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(container.context, Black.class);
        container.getContext().startActivity(intent);
    }
}
