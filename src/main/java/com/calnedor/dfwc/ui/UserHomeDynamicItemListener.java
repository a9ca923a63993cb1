/*
 * Opens the picture viewer for a tapped image in a status. onImageClick collects the original,
 * middle and small URL of each entry in data.picInfos into three lists that share the same index
 * order. It then passes them, with the tapped position, to the activity.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.model.StatusBean;

import java.util.ArrayList;

class UserHomeDynamicItemListener implements UserHomeDynamicAdapter.ImageClickListener {
    final UserHomeActivity activity;

    UserHomeDynamicItemListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(StatusBean data, int position) {
        int num = data.picInfos.size();

        ArrayList<String> picUrls = new ArrayList<String>();
        for (int i = 0; i < num; ++i) {
            picUrls.add(data.picInfos.get(i).originPic.url);
        }

        ArrayList<String> mediumPicUrls = new ArrayList<String>();
        for (int i = 0; i < num; ++i) {
            mediumPicUrls.add(data.picInfos.get(i).middlePic.url);
        }

        ArrayList<String> thumbnailPicUrls = new ArrayList<String>();
        for (int i = 0; i < num; ++i) {
            thumbnailPicUrls.add(data.picInfos.get(i).smallPic.url);
        }

        // The lists go in thumbnail, medium, original order, the reverse of how they are built.
        // With no pictures, all three lists are empty but the viewer is still opened.
        this.activity.openPictureViewer(thumbnailPicUrls, mediumPicUrls, picUrls, position);
    }
}
