/*
 * Reacts to the incomplete-profile alert raised by UserInfoLoadSubscriber. Button 0 opens a
 * UserDetailInfoActivity for the user stored in the session, with userId and nickname extras;
 * button 1 only closes. Both buttons close the alert and finish the current screen, and any other
 * position does nothing.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.UserSessionManager;

class ProfileIncompleteDialogListener implements AlertTipDialog.ButtonClickListener {
    final UserInfoLoadSubscriber subscriber;

    ProfileIncompleteDialogListener(UserInfoLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onButtonClick(int position) {
        switch (position) {
            case 0:
                UserBaseInfo userinfo = UserSessionManager.getUserInfo(subscriber.activity);
                Intent toDetail = new Intent(subscriber.activity, UserDetailInfoActivity.class);
                toDetail.putExtra("userId", userinfo.userId);
                toDetail.putExtra("nickname", userinfo.nickName);
                // The new screen is started before finish(), so the current one closes only after
                // the hand-off.
                subscriber.activity.startActivity(toDetail);
                subscriber.activity.dismissAlert();
                subscriber.activity.finish();
                break;
            case 1:
                subscriber.activity.dismissAlert();
                subscriber.activity.finish();
                break;
        }
    }
}
