/*
 * Opens the page's picture viewer on the profile user's avatar, passing its small, middle and
 * original urls as three one-item lists starting at index 0.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.model.PicData;

import java.util.ArrayList;

/**
 * The header avatar: shows the user's avatar full screen.
 */
class AvatarClickListener implements View.OnClickListener {
    final UserHomePageNew page;

    AvatarClickListener(UserHomePageNew page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        PicData avatar = page.userInfo == null ? null : page.userInfo.avatar;
        // A missing userInfo, avatar or any one of the three sizes ends the click silently,
        // because the viewer needs all three urls.
        if (avatar == null || avatar.smallPic == null || avatar.middlePic == null || avatar.originPic == null) {
            return;
        }
        ArrayList<String> small = new ArrayList<>();
        ArrayList<String> middle = new ArrayList<>();
        ArrayList<String> large = new ArrayList<>();
        small.add(avatar.smallPic.url);
        middle.add(avatar.middlePic.url);
        large.add(avatar.originPic.url);
        page.openPictureViewer(small, middle, large, 0);
    }
}
