/*
 * Opens the picture viewer for a status's images. It builds three lists, of small, middle and
 * original image URLs, in the order of picInfos, so that the same index names the same picture in
 * each list. The tapped position becomes the viewer's start index.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.DynamicItemAdapter;
import com.calnedor.dfwc.model.StatusBean;

import java.util.ArrayList;

class ImageListClickListener implements DynamicItemAdapter.PositionClickListener {

    final CategoryDetail detail;

    ImageListClickListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPositionClick(StatusBean statusBean, int position) {
        // Every entry in picInfos must have smallPic, middlePic and originPic set, since each loop
        // reads its url.
        int numIamges = statusBean.picInfos.size();
        ArrayList<String> smallList = new ArrayList<String>();
        for (int i = 0; i < numIamges; i++) {
            smallList.add(statusBean.picInfos.get(i).smallPic.url);
        }
        ArrayList<String> middleList = new ArrayList<String>();
        for (int i = 0; i < numIamges; i++) {
            middleList.add(statusBean.picInfos.get(i).middlePic.url);
        }
        ArrayList<String> largeList = new ArrayList<String>();
        for (int i = 0; i < numIamges; i++) {
            largeList.add(statusBean.picInfos.get(i).originPic.url);
        }
        // position is passed through unchanged as the index the viewer opens at. It should lie
        // within 0 and the image count minus 1.
        detail.openPictureViewer(smallList, middleList, largeList, position);
    }

}
