/*
 * Handles a tap on the match toast by starting two activities from the service: MainActivity as a
 * new task, with ChatActivity for the tapped user on top, so leaving the chat returns to the main
 * screen.
 */
package com.calnedor.dfwc.Service;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.views.UserMatchToast;

class MatchClickHandler implements UserMatchToast.UserActionListener {
    final NotifyService service;

    MatchClickHandler(NotifyService service) {
        this.service = service;
    }

    @Override
    public void onAction(View view, User user) {
        Intent mainIntent = new Intent(service, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chatIntent =  ChatActivity.createIntent(service, user);
        service.startActivities(new Intent[]{mainIntent,chatIntent});
    }
}
