package com.calnedor.dfwc.emotion;

import android.content.Context;
import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserHomeActivity;

/**
 * Opens the home page of the user it holds. Holders create it without a user and hand it the
 * row's user (under several setter names) before each click.
 */
public class ProfileClickListener implements View.OnClickListener {
    private Context context;
    private UserBaseInfo user;

    public ProfileClickListener(Context context, UserBaseInfo user) {
        this.context = context;
        this.user = user;
    }

    public void setUserInfo(UserBaseInfo user) {
        this.user = user;
    }

    public void setUser(UserBaseInfo user) {
        this.user = user;
    }

    public void bind(UserBaseInfo user) {
        this.user = user;
    }

    public void bindText(UserBaseInfo user) {
        this.user = user;
    }

    public void setPublisher(UserBaseInfo user) {
        this.user = user;
    }

    public void setRecommend(UserBaseInfo user) {
        this.user = user;
    }

    /** Only the id is known; the home page loads the rest. */
    public void setUserId(long userId) {
        UserBaseInfo info = new UserBaseInfo();
        info.userId = userId;
        this.user = info;
    }

    @Override
    public void onClick(View v) {
        if (user != null) {
            UserHomeActivity.start(context, user, false, null);
        }
    }
}
