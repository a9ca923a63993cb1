/*
 * Opens the tapped friend's user home. The click position indexes owner.friends, and that entry's
 * getOwner() user is passed to UserHomeActivity.start.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserSlotInfo;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.views.OnItemClickListener;

class LikeFriendItemClickListener implements OnItemClickListener {

    final LikeFriend owner;

    LikeFriendItemClickListener(LikeFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        UserSlotInfo slotInfo = owner.friends.get(position);
        // This local shadows the field of the same name, hence this.owner below.
        UserBaseInfo owner = slotInfo.getOwner();

        UserHomeActivity.start( this.owner.context, owner);
    }
}
