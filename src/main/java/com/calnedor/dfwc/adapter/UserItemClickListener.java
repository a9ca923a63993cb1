/*
 * Opens a user's profile when an AdapterView item is clicked, or the login screen when the
 * app-wide isLogin flag is false. The user at the clicked position in the UserListPage given at
 * construction is passed to UserHomePageNew as the userbaseinfo parcelable. Both activities are
 * started from the host adapter's context.
 */
package com.calnedor.dfwc.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserListPage;
import com.calnedor.dfwc.ui.UserHomePageNew;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final InterviewRecyclerAdapter host;
    final UserListPage dataSource;

    UserItemClickListener(InterviewRecyclerAdapter interviewRecyclerAdapter, UserListPage userListPage) {
        host = interviewRecyclerAdapter;
        dataSource = userListPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DFWCApplication.isLogin)

        {
            // position indexes getUsers() directly, so the clicked view must show that list with
            // no rows ahead of it.
            UserBaseInfo userInfo = dataSource.getUsers().get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userbaseinfo", userInfo);
            intent.putExtras(bundle);
            intent.setClass(host.context, UserHomePageNew.class);
            host.context.startActivity(intent);
        } else

        {
            Intent intent = new Intent();
            intent.setClass(host.context, LoginNew.class);
            host.context.startActivity(intent);
        }

    }
}
