/*
 * Opens the picture viewer at the tapped image, passing the thumbnail, middle and original URLs of
 * every picture in the dynamic.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

import java.util.ArrayList;

class ImageClickListener implements OnItemClickListener {

    final PersonalDetail detail;

    ImageClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(View view, int position) {
        // All three lists are built from picInfos in the same order, so one index points at the
        // same picture in each and position selects it. Every picInfo needs all three sizes
        // present.
        int size = detail.dynamicData.picInfos.size();
        ArrayList<String> thumbUrls = new ArrayList<>();
        for (int i=0; i<size; i++) {
            thumbUrls.add(detail.dynamicData.picInfos.get(i).thumbnailPic.url);
        }
        ArrayList<String> middleUrls = new ArrayList<>();
        for (int i=0; i<size; i++) {
            middleUrls.add(detail.dynamicData.picInfos.get(i).middlePic.url);
        }
        ArrayList<String> originalUrls = new ArrayList<>();
        for (int i=0; i<size; i++) {
            originalUrls.add(detail.dynamicData.picInfos.get(i).originPic.url);
        }
        detail.openPictureViewer(thumbUrls, middleUrls, originalUrls, position);
    }
}
