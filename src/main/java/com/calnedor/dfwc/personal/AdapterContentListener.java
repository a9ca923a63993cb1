package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MemberListAdapter;
import com.calnedor.dfwc.model.UserProfile;

import java.util.ArrayList;

/**
 * A tap on a message's picture opens the picture viewer on it: the small, 480p and 720p urls
 * (getSignature, getJob, getCity) as the three sizes.
 */
class AdapterContentListener implements MemberListAdapter.ItemActionListener {
    final MessageDetail owner;

    AdapterContentListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onItemAction(UserProfile item) {
        ArrayList<String> small = new ArrayList<>();
        ArrayList<String> middle = new ArrayList<>();
        ArrayList<String> large = new ArrayList<>();
        small.add(item.getSignature());
        middle.add(item.getJob());
        large.add(item.getCity());
        owner.openPictureViewer(small, middle, large, 0);
    }
}
