/*
 * Opens UserDetailInfoActivity for the user stored in UserSessionManager, passing that user's id
 * and nickname as extras.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserDetailInfoActivity;
import com.calnedor.dfwc.util.UserSessionManager;

class UserDetailClickListener implements View.OnClickListener {
    final PersonalContainer container;

    UserDetailClickListener(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Stored user info must exist; a null result would throw when the fields are read below.
        UserBaseInfo userBaseInfo = UserSessionManager.getUserInfo(container.context);
        Intent intent = new Intent(container.context, UserDetailInfoActivity.class);
        intent.putExtra("userId", userBaseInfo.userId);
        intent.putExtra("nickname", userBaseInfo.nickName);
        container.context.startActivity(intent);
    }
}
