/*
 * Click handler that opens the MatchFriend activity. It names the class with the container's
 * context field and starts it through getContext().
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

class MatchFriendClickListener implements View.OnClickListener {
    final PersonalContainer container;

    MatchFriendClickListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(container.context, MatchFriend.class);
        container.getContext().startActivity(intent);
    }
}
