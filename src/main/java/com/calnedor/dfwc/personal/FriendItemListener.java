/*
 * One row-click handler shared by three hosts. The constructor used sets exactly one of the three
 * fields, and onItemClick branches on which one is non-null. The two fragments open
 * UserHomeActivity for the owner of the clicked row. Relation starts PersonalDetail with the row's
 * dynamic id.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

/**
 * A tapped friend opens that user's home page; a tapped comment "与我相关" opens the dynamic it
 * was left on. position indexes the host's list.
 */
class FriendItemListener implements OnItemClickListener {
    final AttentMeFragment attentMe;
    final MeAttentFragment meAttent;
    final Relation relation;

    FriendItemListener(AttentMeFragment attentMe) {
        this(attentMe, null, null);
    }

    FriendItemListener(MeAttentFragment meAttent) {
        this(null, meAttent, null);
    }

    FriendItemListener(Relation relation) {
        this(null, null, relation);
    }

    /**
     * Private, so each public constructor leaves exactly one host set and the others null.
     */
    private FriendItemListener(AttentMeFragment attentMe, MeAttentFragment meAttent, Relation relation) {
        this.attentMe = attentMe;
        this.meAttent = meAttent;
        this.relation = relation;
    }

    @Override
    public void onItemClick(View view, int position) {
        // If both fragment fields are null, the else branch assumes relation is set, which the
        // constructors ensure.
        if (attentMe != null) {
            UserHomeActivity.start(attentMe.context, attentMe.friendList.get(position).getOwner());
        } else if (meAttent != null) {
            UserHomeActivity.start(meAttent.context, meAttent.friends.get(position).getOwner());
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // PersonalDetail receives the dynamic's id as an int under the key pushDynamicId.
            bundle.putInt("pushDynamicId", (int) relation.items.get(position).getDynamic().getId());
            intent.putExtras(bundle);
            intent.setClass(relation, PersonalDetail.class);
            relation.startActivity(intent);
        }
    }
}
