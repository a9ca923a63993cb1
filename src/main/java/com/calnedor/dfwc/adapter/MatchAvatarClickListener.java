/*
 * Opens the user page for the friend of the holder's current item, converted with User.toUserData.
 * The item is read at tap time, and nothing happens while it is null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.ui.UserHomeActivity;

class MatchAvatarClickListener implements View.OnClickListener {

    final MatchAdapter.MatchViewHolder holder;

    MatchAvatarClickListener(MatchAdapter.MatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.item != null) {
            UserHomeActivity.start(holder.activity, User.toUserData(holder.item.getFriend()));//打开用户资料页面
        }
    }

}
