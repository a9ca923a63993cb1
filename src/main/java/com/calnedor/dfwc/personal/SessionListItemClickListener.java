/*
 * Opens ChatActivity with the friend of the tapped conversation row. The friend is passed as a
 * Parcelable User under toUserBaseInfo, so the chat screen receives the whole object rather than
 * just an id.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.views.OnItemClickListener;

class SessionListItemClickListener implements OnItemClickListener {
    final SessionList activity;

    SessionListItemClickListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes activity.sessions directly, so sessions must be in the same order the
        // adapter shows.
        User friend = this.activity.sessions.get(position).getFriend();

        Intent intent = new Intent();
        Bundle b = new Bundle();

        b.putParcelable("toUserBaseInfo", friend);
        intent.putExtras(b);
        intent.setClass(this.activity.context, ChatActivity.class);
        this.activity.context.startActivity(intent);
    }
}
