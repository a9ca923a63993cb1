/*
 * Opens the user home screen for a tapped black-list row, passing that item's UserBaseInfo.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.model.IndexedUserInfo;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.views.OnItemClickListener;

class BlackItemClickListener implements OnItemClickListener {

    final Black black;

    BlackItemClickListener(Black black) {
        this.black = black;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be a valid index into blackList, and the cast expects every entry to
        // be an IndexedUserInfo.
        IndexedUserInfo item = (IndexedUserInfo) black.blackList.get(position);
        UserBaseInfo user = item.getUser();
        UserHomeActivity.start(black.context, user);
    }
}
