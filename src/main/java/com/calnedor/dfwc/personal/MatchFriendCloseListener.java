/*
 * Click handler that finishes the MatchFriend activity, then starts MainActivity from the owner's
 * context with the int extra "type" set to 1.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.MainActivity;

class MatchFriendCloseListener implements View.OnClickListener {

    final MatchFriend owner;

    MatchFriendCloseListener(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
        Intent i =  new Intent(owner.context, MainActivity.class);
        i.putExtra("type", 1);
        owner.startActivity(i);
    }
}
