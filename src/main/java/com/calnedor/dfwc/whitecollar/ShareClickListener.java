/*
 * Opens the picture viewer on the post's first picture, passing its small, middle and original
 * URLs as one-element lists, starting at index 0.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {

    final PersonalDetail detail;

    ShareClickListener(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public void onClick(View paramView) {

        ArrayList<String> tmpArr = new ArrayList<String>();
        // Requires picInfos to hold at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        tmpArr.add(detail.dynamicData.picInfos.get(0).smallPic.url);
        ArrayList<String> tmpArr2 = new ArrayList<String>();
        tmpArr2.add(detail.dynamicData.picInfos.get(0).middlePic.url);
        ArrayList<String> tmpArr3 = new ArrayList<String>();
        tmpArr3.add(detail.dynamicData.picInfos.get(0).originPic.url);
        detail.openPictureViewer(tmpArr, tmpArr2, tmpArr3, 0);
    }
}
