/*
 * Opens a chat with the current user delivered by RedPacketClickListener's query, reaching the
 * fragment through two parent links. After starting ChatActivity with the user stored as the
 * toUserBaseInfo parcelable, it dismisses the popup and restores the icon background, the same
 * cleanup RedPacketDismissListener does.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.personal.ChatActivity;

import rx.Subscriber;

class RedPacketUserSubscriber extends Subscriber<User> {
    final RedPacketClickListener parent;

    RedPacketUserSubscriber(RedPacketClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(User user) {
        this.openChatWithUser(user);
    }

    public void openChatWithUser(User user) {
        // Nothing runs when the fragment has no activity or the user is null, so in that case the
        // popup stays open.
        if(this.parent.parent.fragment.getActivity() != null && user != null) {
            Intent localIntent = new Intent();
            Bundle localBundle = new Bundle();
            // putParcelable requires User to be Parcelable.
            localBundle.putParcelable("toUserBaseInfo", user);
            localIntent.putExtras(localBundle);
            localIntent.setClass(this.parent.parent.fragment.getActivity(), ChatActivity.class);
            this.parent.parent.fragment.getActivity().startActivity(localIntent);
            this.parent.parent.fragment.dismissRedPacket();
            this.parent.parent.fragment.ivRedPacketFloat.setBackgroundResource(R.drawable.ak_);
        }
    }
}
