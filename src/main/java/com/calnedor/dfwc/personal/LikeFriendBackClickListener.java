/*
 * On back, finishes the LikeFriend screen and starts MainActivity with a "type" extra of 1, so
 * leaving this screen always opens MainActivity explicitly.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.MainActivity;

class LikeFriendBackClickListener implements View.OnClickListener{
    final LikeFriend friend;

    LikeFriendBackClickListener(LikeFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        friend.finish();
        Intent intent = new Intent(friend.context, MainActivity.class);
        intent.putExtra("type", 1);
        friend.startActivity(intent);
    }
}
